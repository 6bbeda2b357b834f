/*
 * Drives a PIN pad through device commands: it loads working keys, runs PIN entry in blocking or
 * event-driven form, encrypts data, computes MACs in chunks, and performs status, reset and
 * key-select calls. Every operation builds a command object and hands it to the inherited
 * executeCommand, executeCommandTimed or listenTimed. The asynchronous entry methods pair each
 * command with a ResultConverter that turns raw responses into PinInputEvent or K21PininutEvent
 * objects for the caller's listener. Each PIN entry start stores its command in the inherited
 * session field. Screen metrics captured at construction are used later to rescale touch
 * coordinates before encryption.
 */
package com.newland.me.pin2;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.newland.me.command.pinpad.pin.DataEncryptCommand;
import com.newland.me.command.pinpad.pin.FixedPinInputCommand;
import com.newland.me.command.pinpad.pin.PinCommandFactory;
import com.newland.me.command.pinpad.pin.PinInputCommand;
import com.newland.me.command.pinpad.pin.WorkingKeyLoadCommand;
import com.newland.me.pin.MacCommand;
import com.newland.me.r.cardreader.FullCardReader;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.DeviceType;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.K21PininutEvent;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.KeyWorkingMode;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtype.module.common.pin.PeripheralMonitor;
import com.newland.mtype.module.common.pin.PinConfirmType;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinInputListener;
import com.newland.mtype.module.common.pin.PinInputSession;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.PinModuleApi;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.HexUtil;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.AsyncAbstractCommand;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.util.concurrent.TimeUnit;

public class PinModule extends PinInputModule implements PinModuleApi {
    /**
     * Used only for debug traces when the user cancels PIN entry or a notification reaches a
     * blocking call.
     */
    private Logger2 logger = LoggerFactory.getLogger(PinModule.class);
    /**
     * Holds the DeviceBase passed to the constructor, not the Android Context; encryptPinInput
     * reads the device type from it.
     */
    private DeviceContext context;
    /**
     * Device return code that every PIN entry path treats as user cancellation, producing an empty
     * event or a null result.
     */
    private static final int CANCEL_CODE2 = 0x06;/*取消输入*/
    /**
     * Return code that the K21 event converters turn into a SWIPCARD state event.
     */
    private static final int SWIPE_CODE = 0x0B;/*退出输入，开始刷磁条流程*/
    /**
     * Return code that the K21 event converters turn into an ICCARD state event, after also
     * narrowing the card reader to IC cards.
     */
    private static final int ICCARD_CODE = 0x0C;
    /**
     * Filled once in the constructor; later changes to the display are not seen by
     * encryptPinInput's scaling.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Maximum chunk length in bytes for one MAC command; input longer than this goes through the
     * multi-block loop in calculateMacBlocks.
     */
    private static final int BLOCK_SIZE = 1024;

    /**
     * The Android Context is used only here, to read the default display's metrics; the device is
     * both the parent's argument and the stored DeviceContext.
     */
    public PinModule(DeviceBase device, Context context) {
        super(device);
        this.context = device;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Reads big-endian byte pairs as signed 16-bit values, e.g. {0x01, 0x2C} gives 300. The high
     * byte keeps its sign, so {0xFF, 0x00} gives -256. An odd trailing byte is dropped, and an
     * empty array gives an empty result.
     */
    private int[] bytesToShorts(byte[] bs) {
        int len = bs.length / 2;
        int[] shorts = new int[len];
        for (int i = 0; i < len; i++) {
            shorts[i] = bs[i * 2];
            // Shift the sign-extended high byte up and OR in the low byte masked to 0..255, so a
            // negative low byte cannot smear set bits over the high part.
            shorts[i] = shorts[i] << 8 | bs[i * 2 + 1] & 0xff;
        }

        return shorts;
    }


    /**
     * Always throws; no public key command is sent.
     */
    @Override
    public LoadPKResultCode loadPublicKey(LoadPKType loadPKType, int i, String s, byte[] bytes, byte[] bytes1, byte[] bytes2, byte[] bytes3) {
        throw new UnsupportedOperationException("not support this method yet!");
    }

    /**
     * Loads a working key in ENCRYPT mode, the same as loadWorkingKeyWithMode but with the mode
     * fixed. The only index check is the upper bound of 255. Any answer code other than "00"
     * becomes a DeviceRTException with code -103; on success the key value from the response is
     * returned.
     */
    @Override
    public byte[] loadWorkingKey(WorkingKeyType workingKeyType, int i, int keyIndex, byte[] bytes, byte[] bytes1) {
        if(keyIndex > 0xff){
            throw new DeviceRTException(-103,"load working key failed: Index greater than 255");
        }
        WorkingKeyLoadCommand workingKeyLoadCommand = new WorkingKeyLoadCommand(KeyWorkingMode.ENCRYPT, workingKeyType, i, keyIndex, bytes, bytes1);
        WorkingKeyLoadCommand.WorkingKeyLoadResponse workingKeyLoadResponse = (WorkingKeyLoadCommand.WorkingKeyLoadResponse) executeCommand(workingKeyLoadCommand);
        String answerCode = workingKeyLoadResponse.getAnswerCode();
        if(!answerCode.equals("00")){
            throw new DeviceRTException(-103,"load working key failed: AnswerCode = " + answerCode);
        }
        return workingKeyLoadResponse.getKeyValue();
    }

    /**
     * 启动标准PIN输入（根据密钥管理方式安全输入）---- 异步方式
     *
     * @param tips                  提示信息
     * @param keyInfo               密钥信息
     * @param keyType               密钥输入类型
     * @param accountType           PIN输入账号类型
     * @param acctSymbol            账号信息
     * @param pinLength             PIN长度
     * @param extraData             附加数据
     * @param mkskKSNInfo           MKSK方式主密钥索引信息
     * @param confirmType           确认方式
     * @param timeout               超时长度
     * @param timeUnit              超时单位
     * @param inputListener         输入监听器
     * @param monitors              外设监听
     * @param pinInputEventlistener 输入结果事件监听器
     */
    @Override
    public void startStandardPinInput(String tips, PinKeyInfo keyInfo, KeyManageType keyType, AccountInputType accountType,
                   String acctSymbol, int pinLength, byte[] extraData, byte[] mkskKSNInfo, PinConfirmType confirmType,
                   long timeout, TimeUnit timeUnit, PinInputListener inputListener, PeripheralMonitor[] monitors,
                   EventListener<K21PininutEvent> pinInputEventlistener) {
        // The value is in seconds despite the name, e.g. 30000 ms becomes 30, and the device wait
        // below is 33 seconds. The extra 3 seconds lets the device's own timeout response arrive
        // before the host wait ends.
        int timeoutms = (int) timeUnit.toSeconds(timeout);
        int deivceTimeout = timeoutms + 3;
        // An account string is required unless the account type is UNUSE_ACCOUNT. This check runs
        // before any command is built, so nothing is sent on failure.
        if (acctSymbol == null && accountType != AccountInputType.UNUSE_ACCOUNT) {
            throw new DeviceRTException(-113, "startstandardPininput failed:acctSymbol is null");
        }
        AsyncAbstractCommand cmd = null;
        DeviceExecutorBase.ResultConverter converter = null;
        // FIXED key management uses FixedPinInputCommand; every other key type uses
        // PinInputCommand. The two branches decode responses identically and differ only in the
        // command and response classes.
        if (KeyManageType.FIXED.equals(keyType)) {
            cmd = new FixedPinInputCommand(keyInfo, keyType, accountType, acctSymbol, pinLength, mkskKSNInfo, confirmType, tips, timeoutms, inputListener, monitors, extraData);
            converter = new DeviceExecutorBase.ResultConverter() {
                @Override
                public DeviceEvent convert(CommandResponse r) {
                    return toEvent(r);
                }

                @SuppressWarnings("unchecked")
                public K21PininutEvent toEvent(CommandResponse r) {
                    K21PininutEvent pinInputEvent;
                    try {
                        CommandResponse rawResponse = null;
                        rawResponse = processResult(r);
                        // A null response becomes an event built with no arguments, the same as a
                        // user cancel.
                        if (rawResponse == null) {
                            pinInputEvent = new K21PininutEvent();
                        } else if (rawResponse instanceof FixedPinInputCommand.Notification) {
                            FixedPinInputCommand.Notification notification = (FixedPinInputCommand.Notification) rawResponse;
                            // Notification codes map to key steps: 0x0D to ENTER, 0x0A to
                            // BACKSPACE and 0x0F to CLEAR. Any other code becomes an error event.
                            if (notification.getCode() == 0x0D) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.ENTER);
                            } else if (notification.getCode() == 0x0A) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.BACKSPACE);
                            } else if (notification.getCode() == 0x0F) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.CLEAR);
                            } else {
                                pinInputEvent = new K21PininutEvent(new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{})));
                            }
                        } else {
                            FixedPinInputCommand.Response rspImpl = (FixedPinInputCommand.Response) rawResponse;
                            if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                                logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                                pinInputEvent = new K21PininutEvent();
                            } else if (SWIPE_CODE == rspImpl.getReturnCode()) {
                                pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.SWIPCARD, -1, null, null);
                            } else if (ICCARD_CODE == rspImpl.getReturnCode()) {
                                pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.ICCARD, -1, null, null);
                                //重置读卡事件
                                FullCardReader fullCardReader = (FullCardReader) getContext().getModule(ModuleType.COMMON_CARDREADER);
                                fullCardReader.setCardTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                            } else {
                                // Any other return code is treated as a finished entry, and the
                                // event carries the PIN block data, KSN and extra data from the
                                // response.
                                pinInputEvent = new K21PininutEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                            }
                        }
                    } catch (Exception e) {
                        pinInputEvent = new K21PininutEvent(e);
                    }
                    return pinInputEvent;
                }
            };
        } else {
            // Same arguments as the fixed branch plus a trailing -1. startMkskPinInput passes 1 in
            // that position instead.
            cmd = new PinInputCommand(keyInfo, keyType, accountType, acctSymbol, pinLength, mkskKSNInfo, confirmType, tips, timeoutms, inputListener, monitors, extraData, -1);
            converter = new DeviceExecutorBase.ResultConverter() {
                @Override
                public DeviceEvent convert(CommandResponse r) {
                    return toEvent(r);
                }

                @SuppressWarnings("unchecked")
                public K21PininutEvent toEvent(CommandResponse r) {
                    K21PininutEvent pinInputEvent;
                    try {
                        CommandResponse rawResponse = null;
                        rawResponse = processResult(r);
                        if (rawResponse == null) {
                            pinInputEvent = new K21PininutEvent();
                        } else if (rawResponse instanceof PinInputCommand.Notification) {
                            PinInputCommand.Notification notification = (PinInputCommand.Notification) rawResponse;
                            if (notification.getCode() == 0x0D) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.ENTER);
                            } else if (notification.getCode() == 0x0A) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.BACKSPACE);
                            } else if (notification.getCode() == 0x0F) {
                                pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.CLEAR);
                            } else {
                                pinInputEvent = new K21PininutEvent(new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{})));
                            }
                        } else {
                            PinInputCommand.Response rspImpl = (PinInputCommand.Response) rawResponse;
                            if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                                logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                                pinInputEvent = new K21PininutEvent();
                            } else if (SWIPE_CODE == rspImpl.getReturnCode()) {
                                pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.SWIPCARD, -1, null, null);
                            } else if (ICCARD_CODE == rspImpl.getReturnCode()) {
                                pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.ICCARD, -1, null, null);
                                //重置读卡事件
                                FullCardReader fullCardReader = (FullCardReader) getContext().getModule(ModuleType.COMMON_CARDREADER);
                                fullCardReader.setCardTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                            } else {
                                pinInputEvent = new K21PininutEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                            }
                        }
                    } catch (Exception e) {
                        pinInputEvent = new K21PininutEvent(e);
                    }
                    return pinInputEvent;
                }
            };
        }
        // Sends the command and returns at once; converted events go to the caller's listener,
        // bounded by the padded timeout.
        listenTimed(cmd, deivceTimeout, TimeUnit.SECONDS, pinInputEventlistener, converter);
        // Recorded after listenTimed is called, so the stored session always refers to the command
        // just started.
        this.session = cmd;
    }

    /**
     * 启动标准PIN输入（根据密钥管理方式安全输入） ---阻塞方式
     *
     * @param keyInfo     密钥信息
     * @param keyType     密钥输入类型
     * @param accountType PIN输入账号类型
     * @param acctInfo    账号信息
     * @param pinLength   PIN长度
     * @param mkskKSNInfo MKSK方式主密钥索引信息，仅在MKSK方式时起作用
     */
    @Override
    public PinInputEvent startPinInput(PinKeyInfo keyInfo, KeyManageType keyType, AccountInputType accountType, String acctInfo, int pinLength, byte[] mkskKSNInfo, boolean confirmInputWithEnter, String tips, long timeout, TimeUnit timeUnit) {
        // Seconds despite the name; the blocking wait is the same value plus 3 seconds.
        int timeoutms = (int) timeUnit.toSeconds(timeout);
        int deivceTimeout = timeoutms + 3;
        CommandResponse response;
        if (KeyManageType.FIXED.equals(keyType)) {
            // The PIN input listener, monitors and extra data are passed as null, and the boolean
            // is mapped onto ENABLE_ENTER or DISABLE_ENTER.
            FixedPinInputCommand fixedPinInputCommand = new FixedPinInputCommand(keyInfo, keyType, accountType, acctInfo, pinLength, mkskKSNInfo, confirmInputWithEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, tips, timeoutms, null, null, null);
            // Stored before executing because executeCommandTimed blocks until the device answers
            // or the padded timeout expires.
            this.session = fixedPinInputCommand;
            response = executeCommandTimed(fixedPinInputCommand, deivceTimeout, TimeUnit.SECONDS);
            // A null return covers three cases: no response, a notification (which this blocking
            // form cannot deliver), or user cancel. Callers cannot tell these apart from the
            // return value.
            if (response == null) {
                return null;
            } else if (response instanceof FixedPinInputCommand.Notification) {
                //不支持通知
                this.logger.debug("not support notification using blocking method!");
                return null;
            } else {
                FixedPinInputCommand.Response rspImpl = (FixedPinInputCommand.Response) response;
                if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                    logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                    return null;
                } else {
                    // Any return code other than cancel yields a result built from data, KSN and
                    // extra, including the swipe and IC card codes that the K21 converters handle
                    // separately.
                    return new PinInputEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                }
            }
        } else {
            // Non-FIXED key types follow the same flow with PinInputCommand and its trailing -1
            // argument.
            PinInputCommand pinInputCommand = new PinInputCommand(keyInfo, keyType, accountType, acctInfo, pinLength, mkskKSNInfo, confirmInputWithEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, tips, timeoutms, null, null, null, -1);
            this.session = pinInputCommand;
            response = executeCommandTimed(pinInputCommand, deivceTimeout, TimeUnit.SECONDS);
            if (response == null) {
                return null;
            } else if (response instanceof PinInputCommand.Notification) {
                //不支持通知
                this.logger.debug("not support notification using blocking method!");
                return null;
            } else {
                PinInputCommand.Response rspImpl = (PinInputCommand.Response) response;
                if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                    logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                    return null;
                } else {
                    return new PinInputEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                }
            }
        }
    }

    /**
     * 启动标准PIN输入（根据密钥管理方式安全输入）---- 异步方式
     *
     * @param keyInfo              密钥信息
     * @param keyType              密钥输入类型
     * @param accountType          PIN输入账号类型
     * @param acctInfo             账号信息
     * @param pinLength            PIN长度
     * @param mkskKSNInfo          MKSK方式主密钥索引信息，仅在MKSK方式时起作用
     * @param confirmInputWithEnter 是否因按下确认按键而结束输入
     * @param tips                 提示信息
     * @param timeout              超时长度
     * @param timeUnit             超时单位
     * @param pinInputEventlistener 输入结果事件监听器
     */
    @Override
    public void startPinInputAsync(PinKeyInfo keyInfo, KeyManageType keyType, AccountInputType accountType, String acctInfo,
                   int pinLength, byte[] mkskKSNInfo, boolean confirmInputWithEnter,
                   String tips, long timeout, TimeUnit timeUnit,
                   EventListener<PinInputEvent> pinInputEventlistener) {
        // Seconds despite the name, padded by 3 for the device wait.
        int timeoutms = (int) timeUnit.toSeconds(timeout);
        int deivceTimeout = timeoutms + 3;
        AsyncAbstractCommand cmd = null;
        DeviceExecutorBase.ResultConverter converter = null;
        if (KeyManageType.FIXED.equals(keyType)) {
            // Unlike startStandardPinInput, there is no account-string check, and the listener,
            // monitors and extra data are null.
            cmd = new FixedPinInputCommand(keyInfo, keyType, accountType, acctInfo, pinLength, mkskKSNInfo, confirmInputWithEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, tips, timeoutms, null, null, null);
            converter = new DeviceExecutorBase.ResultConverter() {
                @Override
                public DeviceEvent convert(CommandResponse r) {
                    return toEvent(r);
                }

                @SuppressWarnings("unchecked")
                public PinInputEvent toEvent(CommandResponse r) {
                    try {
                        CommandResponse rawResponse = null;
                        rawResponse = processResult(r);
                        if (rawResponse == null) {
                            return new PinInputEvent();
                        } else if (rawResponse instanceof FixedPinInputCommand.Notification) {
                            FixedPinInputCommand.Notification notification = (FixedPinInputCommand.Notification) rawResponse;
                            //0x0D为PIN键盘输入完毕
                            if (notification.getCode() == 0x0D) {
                                return new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
                            } else if (notification.getCode() == 0x0A) {
                                return new PinInputEvent(PinInputEvent.NotifyStep.BACKSPACE);
                            } else if (notification.getCode() == 0x0F) {
                                // CLEAR is reported as a K21PininutEvent, which the method returns
                                // where a PinInputEvent is expected.
                                return new K21PininutEvent(PinInputEvent.NotifyStep.CLEAR);
                            } else {
                                return new PinInputEvent(new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{})));
                            }
                        } else {
                            FixedPinInputCommand.Response rspImpl = (FixedPinInputCommand.Response) rawResponse;
                            //返回码0x06为取消输入
                            if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                                logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                                return new PinInputEvent();
                            } else {
                                return new PinInputEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                            }
                        }
                    } catch (Exception e) {
                        return new PinInputEvent(e);
                    }
                }
            };
        } else {
            // Same converter logic for non-FIXED key types, using PinInputCommand's response
            // classes.
            cmd = new PinInputCommand(keyInfo, keyType, accountType, acctInfo, pinLength, mkskKSNInfo, confirmInputWithEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, tips, timeoutms, null, null, null, -1);
            converter = new DeviceExecutorBase.ResultConverter() {
                @Override
                public DeviceEvent convert(CommandResponse r) {
                    return toEvent(r);
                }

                @SuppressWarnings("unchecked")
                public PinInputEvent toEvent(CommandResponse r) {
                    try {
                        CommandResponse rawResponse = null;
                        rawResponse = processResult(r);
                        if (rawResponse == null) {
                            return new PinInputEvent();
                        } else if (rawResponse instanceof PinInputCommand.Notification) {
                            PinInputCommand.Notification notification = (PinInputCommand.Notification) rawResponse;
                            if (notification.getCode() == 0x0D) {
                                return new PinInputEvent(PinInputEvent.NotifyStep.ENTER);
                            } else if (notification.getCode() == 0x0A) {
                                return new PinInputEvent(PinInputEvent.NotifyStep.BACKSPACE);
                            } else if (notification.getCode() == 0x0F) {
                                return new K21PininutEvent(PinInputEvent.NotifyStep.CLEAR);
                            } else {
                                return new PinInputEvent(new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{})));
                            }
                        } else {
                            PinInputCommand.Response rspImpl = (PinInputCommand.Response) rawResponse;
                            if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                                logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                                return new PinInputEvent();
                            } else {
                                return new PinInputEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                            }
                        }
                    } catch (Exception e) {
                        return new PinInputEvent(e);
                    }
                }
            };
        }
        // The session is assigned after listenTimed, as in the other asynchronous entry methods.
        listenTimed(cmd, deivceTimeout, TimeUnit.SECONDS, pinInputEventlistener, converter);
        this.session = cmd;
    }

    /**
     * 加密PIN
     */
    @Override
    public byte[] encryptPinInput(PinInputSession inputSession) {
        // The reference resolution that raw touch coordinates are rescaled to. The N900 device
        // type always uses 540x880.
        Point count_point ;
        DeviceType deviceType = context.getDeviceInfo().getDeviceType();
        if(deviceType == DeviceType.N900){
            count_point = new Point(540,880);
        }else {
            int width;
            int height;
            try {
                // Reads the resolution string into height and width. Any exception while reading
                // or parsing falls back to 540x880.
                String resolution = android.newland.t.b_2.a_2.j;
                height = Integer.valueOf(resolution.split("")[0]);
                width = Integer.valueOf(resolution.split("")[1]);
                count_point = new Point(width, height);
            }catch (Exception e){
                count_point = new Point(540,880);
                e.getStackTrace();
            }
        }

        // The session data is read as signed 16-bit values. Even positions are x coordinates and
        // odd positions are y coordinates.
        int[] p = bytesToShorts(inputSession.getData());
        for (int i = 0; i < p.length ; i++) {
            if(i % 2 == 0){//X坐标
                // Integer scaling from screen pixels to the reference size, e.g. x=540 on a
                // 1080-pixel-wide screen with reference width 540 gives 540*540/1080 = 270. The
                // multiplication happens before the division so precision is not lost early.
                p[i] = count_point.x * p[i] / displayMetrics.widthPixels;
            }else {//y坐标
                p[i] = count_point.y * p[i] / displayMetrics.heightPixels;
            }
        }
        // Repacks each scaled value as two big-endian bytes. h advances once in the body and once
        // in the loop update, so it steps by 2 for each i. Values beyond 16 bits keep only their
        // low 16 bits.
        byte[] array = new byte[p.length * 2];
        for(int i = 0,h=0; i < p.length; i++,h++){
            array[h++] = (byte) (p[i] >> 8 & 0xff);
            array[h] = (byte) (p[i] & 0xff);
        }
        // The caller's session is modified in place before encryption, so it holds the scaled
        // coordinates afterwards.
        inputSession.setData(array);

        DataEncryptCommand dataEncryptCommand = new DataEncryptCommand(inputSession);
        DataEncryptCommand.DataEncryptResponse dataEncryptResponse = (DataEncryptCommand.DataEncryptResponse) executeCommand(dataEncryptCommand);
        return dataEncryptResponse.getEncryptedData();
    }

    /**
     * 使用指定密钥进行分块mac计算
     *
     * @param calculateMacAlgorithm mac算法
     * @param keyManageType         密钥类别
     * @param keyInfo               密钥信息
     * @param blocks                待计算的数据块
     * @param seed                  计算种子
     */
    @Override
    public MacResult calculateMacBlocks(MacAlgorithm calculateMacAlgorithm, KeyManageType keyManageType, PinKeyInfo keyInfo, byte[] blocks, byte[] seed) {
        byte[] macBuff = blocks;
        if(macBuff != null && macBuff.length > BLOCK_SIZE){
            boolean firstBlock = true;
            MacCommand.MacBlockType macBlockType = MacCommand.MacBlockType.NEXT_BLOCK;
            MacCommand.MacResponse macResponse = null;
            do {
                byte[] buff;
                // The first pass always sends exactly BLOCK_SIZE bytes. The length check at the
                // top guarantees more than BLOCK_SIZE bytes remain at that point.
                if(firstBlock){
                    macBlockType = MacCommand.MacBlockType.FIRST_BLOCK;
                    buff = new byte[BLOCK_SIZE];
                    System.arraycopy(macBuff,0,buff,0,BLOCK_SIZE);
                    byte[] tmpBuff = new byte[macBuff.length - BLOCK_SIZE];
                    System.arraycopy(macBuff,BLOCK_SIZE,tmpBuff,0,tmpBuff.length);
                    macBuff = tmpBuff;
                    firstBlock = false;
                }else if(macBuff.length <= BLOCK_SIZE){
                    macBlockType = MacCommand.MacBlockType.LAST_BLOCK;
                    buff = macBuff;
                    macBuff = new byte[0];
                }else{
                    macBlockType = MacCommand.MacBlockType.NEXT_BLOCK;
                    buff = new byte[BLOCK_SIZE];
                    System.arraycopy(macBuff,0,buff,0,BLOCK_SIZE);
                    // The unsent tail is copied into a new array on each pass, so the remaining
                    // data shrinks by BLOCK_SIZE per iteration.
                    byte[] tmpBuff = new byte[macBuff.length - BLOCK_SIZE];
                    System.arraycopy(macBuff,BLOCK_SIZE,tmpBuff,0,tmpBuff.length);
                    macBuff = tmpBuff;
                }
                // The same seed and key information go with every chunk. Each command is executed
                // synchronously, so chunks reach the device in order.
                MacCommand command = new MacCommand(macBlockType,calculateMacAlgorithm,keyManageType,keyInfo,buff,seed);
                macResponse = (MacCommand.MacResponse) executeCommand(command);
            }while (macBuff.length > 0);
            return new MacResult(macResponse.getMac(),macResponse.getSequence());
        }
        MacCommand command = new MacCommand(MacCommand.MacBlockType.ONLY_BLOCK,calculateMacAlgorithm,keyManageType,keyInfo,blocks,seed);
        MacCommand.MacResponse response = (MacCommand.MacResponse) executeCommand(command);
        return new MacResult(response.getMac(),response.getSequence());
    }

    /**
     * 设备自检
     *
     * @return 设备是否正常
     */
    @Override
    public boolean isAvailable() {
        // Any exception from the status command is reported as false; otherwise the device counts
        // as available.
        try {
            executeCommand(PinCommandFactory.checkStatus());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 按指定工作模式下载密钥到密码模块
     *
     * @param keyWorkingMode 密钥工作模式
     * @param workingKeyType 工作密钥类型
     * @param keyIndex 密钥索引
     */
    @Override
    public byte[] loadWorkingKeyWithMode(KeyWorkingMode keyWorkingMode, WorkingKeyType workingKeyType, int i, int keyIndex, byte[] bytes, byte[] bytes1) {
        if(keyIndex > 0xff){
            throw new DeviceRTException(-103,"load working key failed: Index greater than 255");
        }
        WorkingKeyLoadCommand workingKeyLoadCommand = new WorkingKeyLoadCommand(keyWorkingMode, workingKeyType, i, keyIndex, bytes, bytes1);
        WorkingKeyLoadCommand.WorkingKeyLoadResponse workingKeyLoadResponse = (WorkingKeyLoadCommand.WorkingKeyLoadResponse) executeCommand(workingKeyLoadCommand);
        String answerCode = workingKeyLoadResponse.getAnswerCode();
        if(!answerCode.equals("00")){
            throw new DeviceRTException(-103,"load working key failed: AnswerCode = " + answerCode);
        }
        return workingKeyLoadResponse.getKeyValue();
    }

    /**
     * 启动标准MKSK的PIN输入
     *
     * @param tips                  提示信息
     * @param mkskKeyInfo           密钥信息
     * @param pinLength             PIN长度
     * @param extraData             附加数据
     * @param mkskKSNInfo           MKSK主密钥索引信息
     * @param confirmType           确认方式
     * @param timeout               超时长度
     * @param timeUnit              超时单位
     * @param inputListener         输入监听器
     * @param monitors              外设监听
     * @param pinInputEventlistener 输入结果事件监听器
     */
    @Override
    public void startMkskPinInput(String tips, PinKeyInfo mkskKeyInfo, int pinLength, byte[] extraData, byte[] mkskKSNInfo, PinConfirmType confirmType, long timeout, TimeUnit timeUnit, PinInputListener inputListener, PeripheralMonitor[] monitors, EventListener<K21PininutEvent> pinInputEventlistener) {
        // Seconds despite the name, padded by 3 for the listener's wait.
        int timeoutms = (int) timeUnit.toSeconds(timeout);
        int deivceTimeout = timeoutms + 3;
        AsyncAbstractCommand cmd = null;
        DeviceExecutorBase.ResultConverter converter = null;
        // Always uses MKSK key management with UNUSE_ACCOUNT and a null account, so no account
        // check is needed. The trailing argument is 1, where the other PinInputCommand calls pass
        // -1.
        cmd = new PinInputCommand(mkskKeyInfo, KeyManageType.MKSK, AccountInputType.UNUSE_ACCOUNT, null, pinLength, mkskKSNInfo, confirmType, tips, timeoutms, inputListener, monitors, extraData, 1);
        converter = new DeviceExecutorBase.ResultConverter() {
            @Override
            public DeviceEvent convert(CommandResponse r) {
                return toEvent(r);
            }

            @SuppressWarnings("unchecked")
            public K21PininutEvent toEvent(CommandResponse r) {
                K21PininutEvent pinInputEvent;
                try {
                    CommandResponse rawResponse = null;
                    rawResponse = processResult(r);
                    // Unlike the other K21 converters, a null response returns directly instead of
                    // going through the shared return at the end.
                    if (rawResponse == null) {
                        return new K21PininutEvent();
                    } else if (rawResponse instanceof PinInputCommand.Notification) {
                        PinInputCommand.Notification notification = (PinInputCommand.Notification) rawResponse;
                        if (notification.getCode() == 0x0D) {
                            pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.ENTER);

                        } else if (notification.getCode() == 0x0A) {
                            pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.BACKSPACE);

                        } else if (notification.getCode() == 0x0F) {
                            pinInputEvent = new K21PininutEvent(PinInputEvent.NotifyStep.CLEAR);

                        } else {
                            pinInputEvent = new K21PininutEvent(new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{})));
                        }
                    } else {
                        PinInputCommand.Response rspImpl = (PinInputCommand.Response) rawResponse;
                        if (CANCEL_CODE2 == rspImpl.getReturnCode()) {
                            logger.debug("user cancel input:return code:" + rspImpl.getReturnCode());
                            pinInputEvent = new K21PininutEvent();
                        } else if (SWIPE_CODE == rspImpl.getReturnCode()) {
                            pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.SWIPCARD, -1, null, null);
                        } else if (ICCARD_CODE == rspImpl.getReturnCode()) {
                            pinInputEvent = new K21PininutEvent(K21PininutEvent.PinState.ICCARD, -1, null, null);
                            //重置读卡事件
                            FullCardReader fullCardReader = (FullCardReader) getContext().getModule(ModuleType.COMMON_CARDREADER);
                            fullCardReader.setCardTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                        } else {
                            pinInputEvent = new K21PininutEvent(rspImpl.getData(), rspImpl.getKsn(), rspImpl.getExtra());
                        }
                    }
                } catch (Exception e) {
                    pinInputEvent = new K21PininutEvent(e);
                }
                return pinInputEvent;
            }
        };
        // Starts the command without blocking and then records it as the current session.
        listenTimed(cmd, deivceTimeout, TimeUnit.SECONDS, pinInputEventlistener, converter);
        this.session = cmd;
    }

    /**
     * 设置PIN最小限制长度
     *
     * @param length 最小PIN长度限制
     */
    @Override
    public boolean setPinLengthLimit(int length) {
        // Any exception from the set-length command is reported as false.
        try {
            executeCommand(PinCommandFactory.setPinLength(length));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加密数据
     *
     * @param s    待加密数据
     */
    @Override
    public byte[] encryptData(byte[] s) {
        // Wraps the raw bytes in a new session and encrypts them as they are. No coordinate
        // scaling is applied, unlike in encryptPinInput.
        PinInputSession session = new PinInputSession(s);
        DataEncryptCommand dataEncryptCommand = new DataEncryptCommand(session);
        DataEncryptCommand.DataEncryptResponse dataEncryptResponse = (DataEncryptCommand.DataEncryptResponse) executeCommand(dataEncryptCommand);
        return dataEncryptResponse.getEncryptedData();
    }

    /**
     * 复位密码键盘
     *
     * @return 返回是否复位成功
     */
    @Override
    public boolean resetPinDevice() {
        // Any exception from the reset command is reported as false.
        try {
            executeCommand(PinCommandFactory.resetPinDevice());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 密钥启用
     *
     * @param workingKeyType 密钥类型（主密钥或工作密钥）
     * @param keyIndex       密钥索引
     * @return 密钥是否启用成功
     */
    @Override
    public boolean activateWorkingKey(WorkingKeyType workingKeyType, int keyIndex) {
        // Selects the key on the device; any failure of the command is reported as false.
        try {
            executeCommand(PinCommandFactory.selectWorkingKey(workingKeyType, keyIndex));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
