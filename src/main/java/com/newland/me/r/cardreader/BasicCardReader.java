/*
 * Drives a card reader that waits for a card, either asynchronously through an event listener or
 * synchronously. Both open paths build an OpenCardReaderCommand with the timeout in whole seconds
 * and record it in session so cancelCardRead can abort it. The module types the device reports are
 * kept in cardTypes, which getOpenedModuleTypes returns. closeCardReader sends a separate close
 * command synchronously.
 */
package com.newland.me.r.cardreader;

import com.newland.me.command.cardreader.OpenCardReaderCommand;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.cardreader.OpenCardReaderResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.command.CancelableCommand;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.util.concurrent.TimeUnit;

/**
 * Function: 基础读卡模块
 */

public class BasicCardReader extends AbstractObdaRen implements CardReader {

    private Logger2 logger = LoggerFactory.getLogger(BasicCardReader.class);
    /**
     * Holds the command now waiting for a card, and is null when nothing is pending or after a
     * cancel. It is volatile so a cancel from another thread sees the latest value.
     */
    private volatile CancelableCommand session = null;
    /**
     * Module types from the last successful open reply. It is null before any open and is reset to
     * null when each asynchronous open starts.
     */
    private ModuleType[] cardTypes = null;

    public BasicCardReader(DeviceBase device) {
        super(device);
    }


    @Override
    public String getExModuleName() {
        return null;
    }

    @Override
    public ModuleType getStandardModuleType() {
        return ModuleType.COMMON_CARDREADER;
    }

    @Override
    public boolean isStandardModule() {
        return true;
    }

    /**
     * Synchronized, and clears session before cancelling, so a repeated or concurrent call finds
     * null and does nothing instead of cancelling the same command twice.
     */
    @Override
    public synchronized void cancelCardRead() {
        if (session != null) {
            CancelableCommand s = session;
            session = null;
            s.cancel();
        }
    }

    /**
     * Builds a new two-element array on each call: the swipe reader and the IC reader.
     */
    @Override
    public ModuleType[] getSupportedCardTypes() {
        return new ModuleType[] { ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARDREADER };
    }

    @Override
    public void openCardReader(String version, ModuleType[] supportCardTypes, RFCardType[] rfCardTypes, boolean enableTypeaFullCardNo, boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit, EventListener<OpenCardReaderEvent> event) {
        // toSeconds truncates, so 1500 ms becomes 1 and anything under a second becomes 0.
        int timeoutInS = (int) timeUnit.toSeconds(timeout);
        logger.debug("start card reader,timeout:" + timeoutInS);
        OpenCardReaderCommand req = new OpenCardReaderCommand(version, supportCardTypes,
                rfCardTypes, enableTypeaFullCardNo, enablemiguSpeedUp, timeoutInS);
        cardTypes = null;
        // The executor waits 3 seconds longer than the timeout sent to the device, so 30 seconds
        // becomes 33. session is recorded only after this call returns.
        executeAsyncWithTimeout(req, timeoutInS + 3, TimeUnit.SECONDS, event,
                new DeviceExecutorBase.ResultConverter() {
                    // A null from executeRequest yields an empty event. Otherwise the reply is
                    // cast to EventResponse and its module types are saved before the result is
                    // wrapped. Any exception, including a failed cast, becomes an error event
                    // instead of propagating.
                    public OpenCardReaderEvent convertResult(CommandResponse response) {
                        try {
                            CommandResponse resp = executeRequest(response);
                            if (resp == null) {
                                return new OpenCardReaderEvent();
                            } else {
                                OpenCardReaderCommand.EventResponse rfcardRevImpl = (OpenCardReaderCommand.EventResponse) resp;
                                cardTypes = rfcardRevImpl.getModuleTypes();
                                return new OpenCardReaderEvent(
                                        rfcardRevImpl.getResult());
                            }
                        } catch (Exception e) {
                            return new OpenCardReaderEvent(e);
                        }
                    }

                    @Override
                    public DeviceEvent convert(CommandResponse response) {
                        return convertResult(response);
                    }
                }

        );
        session = req;
    }

    @Override
    public OpenCardReaderResult openCardReaderSync(String version, ModuleType[] supportCardTypes, RFCardType[] rfCardTypes, boolean enableTypeaFullCardNo, boolean enablemiguSpeedUp, long timeout, TimeUnit timeUnit) {
        int timeoutInS = (int) timeUnit.toSeconds(timeout);
        logger.debug("start card reader,timeout:" + timeoutInS);
        OpenCardReaderCommand req = new OpenCardReaderCommand(version, supportCardTypes,
                rfCardTypes, enableTypeaFullCardNo, enablemiguSpeedUp, timeoutInS);
        // Recorded before the blocking call, so cancelCardRead on another thread can abort the
        // wait.
        session = req;
        OpenCardReaderCommand.EventResponse resp = (OpenCardReaderCommand.EventResponse) executeSyncWithTimeout(req, timeoutInS + 3, TimeUnit.SECONDS);
        // A null reply returns null and leaves cardTypes at its earlier value, because this path
        // does not clear it first.
        if (resp == null) {
            return null;
        }
        cardTypes = resp.getModuleTypes();
        return resp.getResult();
    }

    @Override
    public ModuleType[] getOpenedModuleTypes() {
        return cardTypes;
    }


    @Override
    public void closeCardReader() {
        executeSync(new com.newland.me.command.cardreader.CloseCardReaderCommand());
    }
}
