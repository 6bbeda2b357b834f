/*
 * Extends the base card reader with a card information lookup and replaces the poll command with a
 * detect command. Both pollCard forms end in the detect path, which ignores driverName and, like
 * the base, waits timeout plus 3 seconds.
 */
package com.newland.me.rfcard2;

import app.device.DeviceBase;

import com.newland.me.command.rfcard.RfCardDetectCommand;
import com.newland.me.command.rfcard.RfCardDetectCommand.RfCardDetectResponse;
import com.newland.me.command.rfcard.RfCardInfoCommand;
import com.newland.me.command.rfcard.RfCardInfoCommand.RfCardInfoResponse;
import com.newland.mtype.module.common.rfcard.ExtendedRFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardResult;
import com.newland.mtype.module.common.rfcard.RFCardType;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 非接卡读卡模块扩展实现 {@link ExtendedRFCardModule}
 */
public class RfCardReaderImpl extends RfCardReaderBase implements ExtendedRFCardModule {

    /**
     * 构造函数，注入device.
     *
     * @param device 模块容器
     */
    public RfCardReaderImpl(DeviceBase device) {
        super(device);
    }

    @Override
    public RFCardResult pollCard(RFCardType cardType, int timeout, String driverName) {
        // driverName is not sent: RfCardDetectCommand gets only the card type and the timeout in
        // seconds.
        RfCardDetectResponse rsp = (RfCardDetectResponse) super.executeSyncWithTimeout(new RfCardDetectCommand(cardType, timeout), timeout + 3, TimeUnit.SECONDS);
        return new RFCardResult(Objects.requireNonNull(rsp, "response is null!").getCardType(), rsp.getSerialNo(), rsp.getCardData());
    }

    /**
     * 寻测到卡上报结果info
     *
     * @return RFCardResult
     */
    @Override
    public RFCardResult getCardInfo() {
        RfCardInfoResponse rsp = (RfCardInfoResponse) executeSync(new RfCardInfoCommand());
        // The result carries only the type and serial number, with null card data, and a null
        // response throws.
        return new RFCardResult(Objects.requireNonNull(rsp, "response is null!").getCardType(), rsp.getSerialNo(), null);
    }

    @Override
    public RFCardResult pollCard(RFCardType cardType, int timeout) {
        // Dispatches to the detect-based override above, not the base poll command.
        return pollCard(cardType, timeout, null);
    }


}
