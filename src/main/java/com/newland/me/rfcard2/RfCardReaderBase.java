/*
 * Implements the contactless card reader interface by turning each call into one command object.
 * The command is sent through the inherited executeSync or executeSyncWithTimeout, and the typed
 * response is unpacked. Calls that return data reject a null response with a NullPointerException.
 * Card polling and activation take their timeout in seconds and wait three seconds longer than the
 * card search. sendApdu follows a bare 61xx status with one GET RESPONSE.
 */
package com.newland.me.rfcard2;

import com.newland.me.command.rfcard.RfCardActivateCommand;
import com.newland.me.command.rfcard.RfCardActivateCommand.RfCardActivateResponse;
import com.newland.me.command.rfcard.RfCardApduCommand;
import com.newland.me.command.rfcard.RfCardApduCommand.RfCardApduResponse;
import com.newland.me.command.rfcard.RfCardAuthBlockCommand;
import com.newland.me.command.rfcard.RfCardAuthCommand;
import com.newland.me.command.rfcard.RfCardGetUidCommand;
import com.newland.me.command.rfcard.RfCardGetUidCommand.RfCardGetUidResponse;
import com.newland.me.command.rfcard.RfCardKeyBlockCommand;
import com.newland.me.command.rfcard.RfCardPingCommand;
import com.newland.me.command.rfcard.RfCardPollCommand;
import com.newland.me.command.rfcard.RfCardPollCommand.RfCardPollResponse;
import com.newland.me.command.rfcard.RfCardRawBytesCommand;
import com.newland.me.command.rfcard.RfCardReadBlockCommand;
import com.newland.me.command.rfcard.RfCardReadBlockCommand.RfCardReadBlockResponse;
import com.newland.me.command.rfcard.RfCardSetKeyCommand;
import com.newland.me.command.rfcard.RfCardSetParamCommand;
import com.newland.me.command.rfcard.RfCardStoreKeyCommand;
import com.newland.me.command.rfcard.RfCardWriteBlockCommand;
import com.newland.me.command.rfcard.RfCardWriteParamCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.util.ByteUtils;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * @Description: RFCARD 核心命令\接口基础实现
 */
public class RfCardReaderBase extends AbstractObdaRen implements RFCardModule {

    /**
     * 构造器.
     * @param device 模块容器.
     */
    public RfCardReaderBase(DeviceBase device) {
        super(device);
    }

    @Override
    public RFCardResult pollCard(RFCardType cardType, int timeout) {
        // Passes no driver name. A subclass that overrides the three-argument form changes this
        // path too.
        return pollCard(cardType, timeout, null);
    }

    @Override
    public RFCardResult pollCard(RFCardType cardType, int timeout, String driverName) {
        // The command gets the timeout as given, and the wait is that many seconds plus 3: a
        // timeout of 10 waits 13 seconds, leaving time for the reader's answer after its own
        // search ends.
        RfCardPollResponse rsp = (RfCardPollResponse) super.executeSyncWithTimeout(new RfCardPollCommand(cardType, timeout, driverName), timeout + 3, TimeUnit.SECONDS);
        return new RFCardResult(Objects.requireNonNull(rsp, "response is null!").getCardType(), rsp.getSerialNo(), rsp.getCardData());
    }

    @Override
    public String getDeviceInfo() {
        return null;
    }

    /**
     * 是否是sdk模块
     *
     * @return true模块，false 非模块
     */
    @Override
    public boolean isSdkModule() {
        return true;
    }

    /**
     * 下发原始数据命令
     */
    @Override
    public void sendRawBytes(byte[] gainKeyA) {
        super.executeSync(new RfCardRawBytesCommand(gainKeyA));
    }

    /**
     * 写入指定密码块的参数
     *
     * @param blockIndex 密码块索引号
     * @param para       密码块数据
     */
    @Override
    public void writeParam(int blockIndex, byte[] para) {
        super.executeSync(new RfCardWriteParamCommand(blockIndex, para));
    }

    /**
     * 发送APDU指令
     *
     * @param data     APDU数据
     * @param timeout  超时时间
     * @param TimeUnit 时间单位
     * @return 响应数据
     */
    @Override
    public byte[] sendApdu(byte[] data, long timeout, TimeUnit TimeUnit) {
        RfCardApduResponse response = (RfCardApduResponse) super.executeSyncWithTimeout(new RfCardApduCommand(data), timeout, TimeUnit);
        // A missing response or missing data is raised as a NullPointerException instead of
        // returning null.
        if (response == null || response.getResponseData() == null) {
            throw new NullPointerException("response is null!");
        }
        byte[] apdu_result = response.getResponseData();
        String apdu_sw = ByteUtils.toHexString(apdu_result);
        /* 状态字为61xx时，发送GET RESPONSE取剩余数据 */
        if (apdu_result.length == 2 && apdu_sw.startsWith("61")) {
            byte[] temp = new byte[1];
            System.arraycopy(apdu_result, 1, temp, 0, 1);
            return sendGetResponse(temp);
        }
        return apdu_result;
    }

    /**
     * Builds GET RESPONSE by appending apduSw to the header 00 C0 00 00, so a one-byte apduSw
     * becomes the length byte. It uses executeSync without the caller's timeout and returns the
     * data as received.
     */
    public byte[] sendGetResponse(byte[] apduSw) {
        byte[] pcGetRsp = ByteUtils.hexToBytes("00C00000");
        byte[] getRsp = new byte[pcGetRsp.length + apduSw.length];
        System.arraycopy(pcGetRsp, 0, getRsp, 0, pcGetRsp.length);
        System.arraycopy(apduSw, 0, getRsp, pcGetRsp.length, apduSw.length);
        RfCardApduResponse rsp = (RfCardApduResponse) super.executeSync(new RfCardApduCommand(getRsp));
        Objects.requireNonNull(rsp, "response is null!");
        return rsp.getResponseData();
    }


    /**
     * 设置指定密码块的参数
     *
     * @param blockIndex 密码块索引号
     */
    @Override
    public void setParam(int blockIndex) {
        super.executeSync(new RfCardSetParamCommand(blockIndex));
    }

    /**
     * 认证指定的密码块。
     *
     * @param type       密钥类型
     * @param key        密钥数据
     * @param blockindex 密码块索引号
     * @param uid        卡号
     */
    @Override
    public void authenticateBlock(RFKeyMode type, byte[] key, int blockindex, byte[] uid) {
        // Sends the key type, key, block index and card UID in one command. authenticateKeyBlock
        // sends no UID, and authenticate sends only the key type and block index.
        super.executeSync(new RfCardAuthBlockCommand(type, key, blockindex, uid));
    }

    /**
     * 使用给定密钥认证指定的密码块。
     *
     * @param type       密钥类型
     * @param key        密钥数据
     * @param blockIndex 密码块索引号
     */
    @Override
    public void authenticateKeyBlock(RFKeyMode type, byte[] key, int blockIndex) {
        super.executeSync(new RfCardKeyBlockCommand(type, key, blockIndex));
    }

    /**
     * 存储密钥
     *
     * @param globelKeyType  密钥类型
     * @param store_key_mode 存储模式
     * @param globelkeyData  密钥数据
     */
    @Override
    public void storeKey(RFKeyMode globelKeyType, int store_key_mode, byte[] globelkeyData) {
        super.executeSync(new RfCardStoreKeyCommand(globelKeyType, store_key_mode, globelkeyData));
    }

    /**
     * 校验Key
     *
     * @param globelKeyType 密钥类型
     * @param blockIndex    密码块索引号
     */
    @Override
    public void authenticate(RFKeyMode globelKeyType, int blockIndex) {
        super.executeSync(new RfCardAuthCommand(globelKeyType, blockIndex));
    }

    /**
     * 读取密码块数据。
     *
     * @param blockIndex 块索引号
     * @return 密码块数据
     */
    @Override
    public byte[] readBlock(int blockIndex) {
        RfCardReadBlockResponse rsp = (RfCardReadBlockResponse) super.executeSync(new RfCardReadBlockCommand(blockIndex));
        // A null response throws. Otherwise the block data come back as the response holds them.
        return Objects.requireNonNull(rsp, "response is null!").getBlockData();
    }

    /**
     * 写数据到密码块。
     *
     * @param blockIndex 密码块索引号
     * @param blockData  写入的密码块数据
     */
    @Override
    public void writeBlock(int blockIndex, byte[] blockData) {
        super.executeSync(new RfCardWriteBlockCommand(blockIndex, blockData));
    }


    /**
     * 设置Key
     */
    @Override
    public void setKey(int keyType, byte[] keyAddress) {
        super.executeSync(new RfCardSetKeyCommand(keyType, keyAddress));
    }


    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_RFCARDREADER;
    }

    /**
     * 激活指定类型的卡片
     * 超时单位：秒
     */
    @Override
    public RFCardResult activate(RFCardType cardType, int defaultTimeout) {
        // Same timing as pollCard: defaultTimeout seconds go to the command, and the wait adds 3.
        RfCardActivateResponse resp = (RfCardActivateResponse) super.executeSyncWithTimeout(new RfCardActivateCommand(cardType, defaultTimeout), defaultTimeout + 3, TimeUnit.SECONDS);
        return new RFCardResult(Objects.requireNonNull(resp, "response is null!").getCardType(), resp.getSerialNo(), resp.getCardData());
    }

    /**
     * ping 测试模块通道是否通信正常
     *
     * @return true 有效，false 无效
     */
    @Override
    public boolean ping() {
        // Any exception from the round trip, not only a timeout, gives false.
        try {
            executeSync(new RfCardPingCommand());
            return true;
        } catch (Exception e1) {
            return false;
        }
    }


    @Override
    public RFCardResult pollCards(RFCardType[] cardTypes, int timeout, TimeUnit TimeUnit) {
        // The timeout is cut to whole seconds, so 1500 ms becomes 1 and anything under 1000 ms
        // becomes 0, leaving only the 3 extra seconds of wait. Several card types are searched,
        // and no driver name is sent.
        int timeoutInSecond = (int) TimeUnit.toSeconds(timeout);
        RfCardPollResponse rsp = (RfCardPollResponse) super.executeSyncWithTimeout(new RfCardPollCommand(cardTypes, timeoutInSecond), timeoutInSecond + 3, TimeUnit.SECONDS);
        return new RFCardResult(Objects.requireNonNull(rsp, "response is null!").getCardType(), rsp.getSerialNo(), rsp.getCardData());
    }

    /**
     * 读取卡片UID
     */
    @Override
    public byte[] getUid() {
        RfCardGetUidResponse rsp = (RfCardGetUidResponse) super.executeSync(new RfCardGetUidCommand());
        return Objects.requireNonNull(rsp, "response is null!").getUid();
    }


}
