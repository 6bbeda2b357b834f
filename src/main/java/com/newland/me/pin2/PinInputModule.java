/*
 * Implements a PIN pad module that turns each PinModule call into a device command request, sends
 * it through the inherited executeSync, executeSyncWithTimeout or executeAsyncWithTimeout methods,
 * and unpacks the typed response. Most key loading, encryption and MAC methods treat any answer
 * code other than "00" as failure and throw DeviceRTException with code -103. The two
 * encryption-by-algorithm methods first pack the key mode and algorithm into a single mode byte.
 * PIN entry, either blocking or through an event listener, stores its request in the shared
 * session field so that close() can cancel an entry still in progress.
 */
package com.newland.me.pin2;

import com.newland.me.command.pin.EncryptRequest;
import com.newland.me.command.pin.KsnKeyRequest;
import com.newland.me.command.pin.LoadPKRequest;
import com.newland.me.pin.MacCommand;
import com.newland.me.command.pin.MainKeyRequest;
import com.newland.me.pin.PinEntryRequest;
import com.newland.me.command.pin.PinInputRequest;
import com.newland.me.command.pin.WorkingKeyRequest;
import com.newland.me.command.security.key.KeyCheckRequest;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptAlgorithm;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyCheckResult;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.KeyType;
import com.newland.mtype.module.common.pin.KsnKeyResult;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.pin.PinModule;
import com.newland.mtype.module.common.pin.PinKeyPair;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The execute methods used throughout are not declared in this class, so they come from the
 * AbstractObdaRen superclass chain, which is built from the device passed to the constructor.
 */
public class PinInputModule extends AbstractObdaRen implements PinModule {
    private Logger2 log = LoggerFactory.getLogger(PinInputModule.class);

    public PinInputModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String getVendorName() {
        return null;
    }

    @Override
    public byte[] encryptByAlgorithm(EncryptAlgorithm encryptAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, byte[] encryptInfo) {
        if (encryptAlgorithm == null) {
            throw new IllegalArgumentException("Encryption algorithm cannot be empty!");
        }
        // low bits select the key mode, high nibble the algorithm
        int encryptMode = encryptAlgorithm.getKeyMode() == EncryptAlgorithm.KeyMode.ECB ? 4 : 3;
        // Each algorithm ORs its high nibble onto the key-mode bits; for example, ECB with SM4
        // gives 4 | 0x40 = 0x44, and any other key mode with DUKPT gives 3 | 0x50 = 0x53.
        switch (encryptAlgorithm.getAlgorithmType()) {
            case STANDARD:
                encryptMode |= (0x00);
                break;
            case HANYIN:
                encryptMode |= (0x10);
                break;
            case DOUBLE_DISPERSE:
                encryptMode |= (0x20);
                break;
            case UMS:
                encryptMode |= (0x30);
                break;
            case SM4:
                encryptMode |= (0x40);
                break;
            case DUKPT:
                encryptMode |= (0x50);
                break;
            default:
                throw new IllegalArgumentException("not support this encryption algorithm!");
        }
        EncryptRequest.EncryptResponse response = (EncryptRequest.EncryptResponse) executeSync(new EncryptRequest(pinKeyInfo, (byte) encryptMode, data,
                encryptInfo));
        // A response with any answer code other than "00" is reported as DeviceRTException -103,
        // with the device's code in the message, instead of returning partial data.
        String answerCode = response.getAnswerCode();
        if (!"00".equals(answerCode)) {
            throw new DeviceRTException(-103, "encrypt failed: "
                    + "AnswerCode = "
                    + answerCode);
        }
        return response.getData();
    }

    @Override
    public LoadPKResultCode loadPublicKey(LoadPKType loadPKType, int index, String keyLabel, byte[] modulus, byte[] exponent, byte[] checkValue, byte[] extraData) {
        LoadPKRequest.LoadPKResponse response = (LoadPKRequest.LoadPKResponse) executeSync(new LoadPKRequest(loadPKType, index, keyLabel, modulus, exponent,
                checkValue, extraData));
        // A null response yields a null result code rather than an exception, so callers must
        // handle null as well as the returned LoadPKResultCode values.
        if (response != null) {
            return response.getResultCode();
        }
        return null;
    }

    @Override
    public byte[] loadWorkingKey(WorkingKeyType workingKeyType, int mainKeyIndex, int index, byte[] keyData, byte[] keyCheck) {
        // Indices above 255 are rejected before any request is built, so nothing is sent to the
        // device for them.
        if (index > 0xff) {
            throw new DeviceRTException(-103, "load working key failed: "
                    + "Index greater than 255");
        }
        WorkingKeyRequest.WorkingKeyResponse response = (WorkingKeyRequest.WorkingKeyResponse) executeSync(new WorkingKeyRequest(workingKeyType,
                mainKeyIndex, index, keyData, keyCheck));
        String c = response.getAnswerCode();
        if (!c.equals("00")) {
            throw new DeviceRTException(-103, "load working key failed: "
                    + "AnswerCode = "
                    + c);
        }
        // On success the device returns a check value for the loaded key; it is logged in hex and
        // returned so the caller can compare it with the expected value.
        byte[] checkValue = response.getCheckValue();
        log.debug("load wk check:" + ByteUtils.toHexString(checkValue));
        return checkValue;
    }

    @Override
    public byte[] encryptByType(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] data, byte[] encryptInfo) {
        EncryptRequest.EncryptResponse response = (EncryptRequest.EncryptResponse) executeSync(new EncryptRequest(pinKeyInfo, encryptType, data,
                encryptInfo));
        String c = response.getAnswerCode();
        if (!"00".equals(c)) {
            throw new DeviceRTException(-103, "encrypt failed: "
                    + "AnswerCode = "
                    + c);
        }
        return response.getData();
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_PININPUT;
    }

    @Override
    public byte[] decryptByType(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] data, byte[] encryptInfo) {
        // Builds the same EncryptRequest as encryptByType with the same arguments; apart from the
        // error message text, the work done here is identical.
        EncryptRequest.EncryptResponse response = (EncryptRequest.EncryptResponse) executeSync(new EncryptRequest(pinKeyInfo, encryptType, data,
                encryptInfo));
        String c = response.getAnswerCode();
        if (!"00".equals(c)) {
            throw new DeviceRTException(-103, "decrypt failed: "
                    + "AnswerCode = "
                    + c);
        }
        return response.getData();
    }

    @Override
    public byte[] encryptByMode(EncryptAlgorithm encryptAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, byte[] encryptInfo) {
        if (encryptAlgorithm == null) {
            throw new IllegalArgumentException("Encryption algorithm cannot be empty!");
        }
        // non-ECB key modes send mode 0
        byte encryptMode = 0;
        // Only ECB produces a non-zero mode, with 0x02 in the low bits; for example, ECB with UMS
        // sends 0x32. For other key modes the algorithm type is not examined at all, so no
        // algorithm is rejected for them.
        if (encryptAlgorithm.getKeyMode() == EncryptAlgorithm.KeyMode.ECB) {
            switch (encryptAlgorithm.getAlgorithmType()) {
                case STANDARD:
                    encryptMode = (byte) 0x02;
                    break;
                case HANYIN:
                    encryptMode = (byte) 0x12;
                    break;
                case DOUBLE_DISPERSE:
                    encryptMode = (byte) 0x22;
                    break;
                case UMS:
                    encryptMode = (byte) 0x32;
                    break;
                case SM4:
                    encryptMode = (byte) 0x42;
                    break;
                case DUKPT:
                    encryptMode = (byte) 0x52;
                    break;
                default:
                    throw new IllegalArgumentException("not support this encryption algorithm!");
            }
        }
        EncryptRequest.EncryptResponse response = (EncryptRequest.EncryptResponse) executeSync(new EncryptRequest(pinKeyInfo, encryptMode, data,
                encryptInfo));
        String c = response.getAnswerCode();
        if (!"00".equals(c)) {
            throw new DeviceRTException(-103, "encrypt failed: "
                    + "AnswerCode = "
                    + c);
        }
        return response.getData();
    }

    @Override
    public boolean isAsyncSupported() {
        return false;
    }

    @Override
    public KeyCheckResult verifyKey(KeyType keyType, int index, byte[] checkData) {
        KeyCheckRequest.KeyCheckResponse response = (KeyCheckRequest.KeyCheckResponse) executeSync(new KeyCheckRequest(keyType, index, checkData));
        // A result code of 0 means the key check passed; any other value marks the result as
        // failed. The device's check value is returned in both cases.
        int retCode = response.getResultCode();
        boolean isOK = true;
        if (0 != retCode) {
            retCode = response.getResultCode();
            isOK = false;
        }
        return new KeyCheckResult(isOK, response.getCheckValue());
    }

    @Override
    public PinKeyPair getPinKeyPair(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String account, byte[] data) {
        PinEntryRequest.PinEntryResponse response = (PinEntryRequest.PinEntryResponse) executeSync(new PinEntryRequest(pinKeyInfo, keyManageType,
                accountInputType, account, data));
        byte[] readCardStatus = response.getReadCardStatus();

        // The PIN block and KSN are returned only when the read-card status is exactly the single
        // byte 0x00. A longer array, a different byte or a null status all give null.
        if (Arrays.equals(new byte[]{(byte) 0x00}, readCardStatus)) {
            byte[] pinblock = response.getPinblock();
            byte[] ksn = response.getKsn();
            return new PinKeyPair(pinblock, ksn);
        } else {
            return null;
        }
    }

    /**
     * Holds the PIN input request most recently started by startPinInput or startPinInputAsync;
     * close() uses it to cancel that request.
     */
    protected PinInputCommandBase session;

    @Override
    public void close() {
        // The field is copied and cleared before cancel(2) is called, so a second close() sees
        // null and does nothing instead of cancelling the same request again.
        PinInputCommandBase c = session;
        if (c != null) {
            session = null;
            c.cancel(2);
        }
    }

    @Override
    public MacResult calculateMac(MacAlgorithm macAlgorithm, KeyManageType keyManageType, PinKeyInfo pinKeyInfo, byte[] data) {
        MacCommand.MacResponse response = (MacCommand.MacResponse) executeSync(new MacCommand(macAlgorithm, keyManageType, pinKeyInfo,
                data));
        String respCode = response.getAnswerCode();
        if (!"00".equals(respCode)) {
            throw new DeviceRTException(-103, "calcMac failed: "
                    + "AnswerCode = "
                    + respCode);
        }
        return response.getMacResult();
    }

    @Override
    public KsnKeyResult loadKsnKey(KSNKeyType ksnKeyType, int index, byte[] keyData, byte[] ksn, int kekIndex, byte[] checkValue) {
        // As with loadPublicKey, a null response yields null instead of an exception.
        KsnKeyRequest.KsnKeyResponse response = (KsnKeyRequest.KsnKeyResponse) executeSync(new KsnKeyRequest(ksnKeyType, index, keyData, ksn,
                kekIndex, checkValue));
        if (response != null) {
            return response.getResult();
        }
        return null;
    }

    private static final int BUFFER_SIZE = 0x0400;
    /**
     * A PIN input result carrying this return code is treated as the user cancelling entry. The
     * blocking method then returns null, and the async method delivers an empty event.
     */
    private static final int CANCEL_CODE = 0x06;
    private static final int RETRY_COUNT = 0x02;

    @Override
    public PinInputEvent startPinInput(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType
            accountInputType, String account, int keyType, byte[] pinMessage, boolean zeroKey, String hint, long timeout, TimeUnit timeunit) {
        // toSeconds truncates, so a timeout of 1500 milliseconds becomes 1 second on the device,
        // and the host then waits 1 + 3 = 4 seconds.
        int timoutSeconds = (int) timeunit.toSeconds(timeout);
        PinInputRequest request = new PinInputRequest(pinKeyInfo, keyManageType, accountInputType,
                account, keyType, pinMessage, zeroKey, hint, timoutSeconds);
        // wait a little longer than the device-side input timeout
        CommandResponse response = executeSyncWithTimeout(session = request,
                timoutSeconds + 3, TimeUnit.SECONDS);
        // The blocking method returns null in three cases: no response, an intermediate key
        // notification, or a user cancel. Only a final PinInputResult with another return code
        // produces an event with the PIN block, input length and KSN.
        if (response == null) {
            return null;
        } else if (response instanceof PinInputRequest.PinInputNotification) {
            log.debug("not support notification using blocking method!");
            return null;
        } else {
            PinInputRequest.PinInputResult r = (PinInputRequest.PinInputResult) response;
            if (CANCEL_CODE == r.getReturnCode()) {
                log.debug("user cancel input:return code:" + r.getReturnCode());
                return null;
            }
            return new PinInputEvent(r.getPinBlock(), r.getInputLength(), r.getKsn());
        }
    }

    @Override
    public byte[] loadMainKey(KekUsingType kekUsingType, int index, byte[] keyData, byte[] keyCheck,
                              int kekIndex) {
        // Uses the same index limit as loadWorkingKey. Unlike loadWorkingKey, the device is given
        // a fixed 5-second timeout for loading a main key.
        if (index > 0xff) {
            throw new DeviceRTException(-103, "load main key failed: "
                    + "Index greater than 255");
        }
        MainKeyRequest.MainKeyResponse response = (MainKeyRequest.MainKeyResponse) executeSyncWithTimeout(new MainKeyRequest(kekUsingType,
                index, keyData, keyCheck, kekIndex), 5L, TimeUnit.SECONDS);
        String c = response.getAnswerCode();
        if (!"00".equals(c)) {
            throw new DeviceRTException(-103, "load main key failed: "
                    + "AnswerCode = "
                    + c);
        }
        byte[] checkValue = response.getCheckValue();
        log.debug("load mk check:" + ByteUtils.toHexString(checkValue));
        return checkValue;
    }


    @Override
    public void startPinInputAsync(final PinKeyInfo pinKeyInfo, final KeyManageType keyManageType, final AccountInputType accountInputType,
        final String account, final int keyType, final byte[] pinMessage, final boolean zeroKey, final String hint, final long timeout,
        TimeUnit timeUnit, final EventListener<PinInputEvent> pinInputEventListener) {
        final int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
        PinInputRequest request = new PinInputRequest(pinKeyInfo, keyManageType, accountInputType, account, keyType,
            pinMessage, zeroKey, hint, timeoutSeconds);
        // The request is sent without blocking. Each response the device sends back is passed
        // through the converter below and delivered to pinInputEventListener as a PinInputEvent.
        executeAsyncWithTimeout(request, timeoutSeconds + 3, TimeUnit.SECONDS, pinInputEventListener, new DeviceExecutorBase.ResultConverter() {
            @Override
            public DeviceEvent convert(CommandResponse response) {
                return toEvent(response);
            }

            public PinInputEvent toEvent(CommandResponse response) {
                PinInputEvent pinInputEvent = null;
                try {
                    // The raw response is first passed through executeRequest, and the result of
                    // that call is what gets classified below.
                    response = executeRequest(response);
                    // A null response becomes an empty PinInputEvent, the same form used for a
                    // user cancel, so the listener still receives an event.
                    if (response == null) {
                        pinInputEvent = new PinInputEvent();
                    } else if (response instanceof PinInputRequest.PinInputNotification) {
                        byte returnCodeByte =
                            ((PinInputRequest.PinInputNotification) response).getKeyCode();
                        // Key code 13 is reported as an ENTER step and key code 10 as a BACKSPACE
                        // step. Any other key code becomes an event wrapping a
                        // DeviceInvokeException.
                        if (returnCodeByte == 13) {
                            pinInputEvent = new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
                        } else if (returnCodeByte == 10) {
                            pinInputEvent = new PinInputEvent(PinInputEvent.NotifyStep.BACKSPACE);
                        } else {
                            DeviceInvokeException exception = new DeviceInvokeException("unknown notification type!"
                                + ByteUtils.toHexString(new byte[]{}));
                            pinInputEvent = new PinInputEvent(exception);
                        }
                    } else {
                        PinInputRequest.PinInputResult r = (PinInputRequest.PinInputResult) response;
                        if (CANCEL_CODE == r.getReturnCode()) {
                            log.debug("user cancel input:return code:" + r.getReturnCode());
                            pinInputEvent = new PinInputEvent();

                        } else {
                            pinInputEvent = new PinInputEvent(r.getPinBlock(), r.getInputLength(), r.getKsn());
                        }
                    }
                } catch (Exception e) {
                    pinInputEvent = new PinInputEvent(e);
                }
                return pinInputEvent;
            }
        });
        // The request is stored only after the async call has been issued, so close() can cancel
        // this pending entry. The request also replaces any earlier request held in session.
        session = request;
    }




}
