/*
 * Drives the PIN pad through device commands: PIN entry in asynchronous and blocking forms,
 * working-key loading and deletion, MAC calculation and keyboard layout transfer. Each
 * asynchronous starter builds a FixedPinInputCommand or PinInputCommand and registers it with
 * listenTimed. It passes a converter that turns each device response into a PinInputEvent or
 * K21PininutEvent, then stores the command in the inherited pendingRequest field. Key-press
 * notifications become ENTER, BACKSPACE or CLEAR steps. Final results carry PIN length, PIN block
 * and KSN, or signal cancel, card swipe or IC card. Display metrics read in the constructor are
 * used only to rescale keyboard-layout coordinates.
 */
package app.device.pin;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.device.DeviceBase;
import app.device.DeviceExecutorBase.ResultConverter;
import app.cardreader.CardReaderModule;
import com.newland.command.impl.mac.MacCommand;
import com.newland.command.impl.security.pin.FixedPinInputCommand;
import com.newland.command.impl.security.pin.PinCommands;
import com.newland.command.impl.security.pin.PinDataCommand;
import com.newland.command.impl.security.pin.PinInputCommand;
import com.newland.command.impl.security.pin.WorkingKeyCommand;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.DeviceType;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.K21PininutEvent;
import com.newland.mtype.module.common.pin.K21PininutEvent.PinState;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.KeyWorkingMode;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtype.module.common.pin.PeripheralMonitor;
import com.newland.mtype.module.common.pin.PinConfirmType;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinInputEvent.NotifyStep;
import com.newland.mtype.module.common.pin.PinInputListener;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.PinModuleApi;
import com.newland.mtype.module.common.pin.PinRawData;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.HexUtil;
import com.newland.mtypex.command.CommandWithTimoutSupport;
import com.newland.mtypex.protocol.CommandResponse;

import java.util.concurrent.TimeUnit;

/**
 * 密码键盘模块
 */
public class PinPadModule extends PinModuleBase implements PinModuleApi {

    private Logger2 logger4 = LoggerFactory.getLogger(PinPadModule.class);

    /**
     * Result return codes used by the converters: 0x06 is handled as a user cancel, while 0x0B and
     * 0x0C are reported as card swipe and IC card outcomes in the standard and simple PIN input
     * paths.
     */
    private static final int cancelCode2 = 0x06;
    private static final int swipeCardCode=0x0B;
    private static final int icCardCode=0x0C;
    /**
     * This is the same object as deviceBase, kept as a DeviceContext so sendKeyboardLayout can
     * read the device type.
     */
    private DeviceContext device;

    /**
     * Holds the screen size used as the source resolution when layout coordinates are rescaled.
     */
    private DisplayMetrics displayMetrics;
    public PinPadModule(DeviceBase deviceBase, Context context) {
        super(deviceBase);
        this.device = deviceBase;
        // The metrics are read once here, so later scaling uses the screen width and height as
        // they were when the module was built.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();//获取显示屏信息
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }


    /**
     * Starts PIN entry without blocking; every response, including intermediate key presses,
     * reaches listener as a PinInputEvent. FIXED key management uses FixedPinInputCommand and any
     * other value uses PinInputCommand. Both pass null for the input listener, monitors and
     * account rule, and noRuleEnter selects ENABLE_ENTER or DISABLE_ENTER.
     */
    @Override
    public void startPinInput(PinKeyInfo keyinfo, KeyManageType keymodel,
                   AccountInputType acctActionType, String acctSymbol, int maxPinLength,
                   byte[] rule, boolean noRuleEnter, String promptinfo, long timeout,
                   TimeUnit unit, final EventListener<PinInputEvent> listener) {
        // The timeout is truncated to whole seconds before the int cast, e.g. 1500 ms becomes 1
        // and 500 ms becomes 0; this truncated value is the limit sent to the device.
        int timout = (int) unit.toSeconds(timeout);
        // The local wait is three seconds longer than the device limit, e.g. 30 s gives 33 s, so a
        // timeout reported by the device can reach the converter before listenTimed stops waiting.
        final int timoutSec = timout + 3;
        CommandWithTimoutSupport command;
        if (KeyManageType.FIXED.equals(keymodel)) {
            command = new FixedPinInputCommand(keyinfo, keymodel, acctActionType,
                    acctSymbol, maxPinLength, rule, noRuleEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, promptinfo, timout, null, null, null);
            listenTimed(command, timoutSec, TimeUnit.SECONDS, listener, new ResultConverter<PinInputEvent>() {
                @Override
                public PinInputEvent toEvent(CommandResponse response) {
                    PinInputEvent event;
                    try {
                        // processResult may throw; it and the casts below sit inside the try, so
                        // any failure becomes an error event from the catch instead of propagating
                        // out of toEvent.
                        CommandResponse commandResp = processResult(response);
                        // A null response is reported as an empty event, the same form used for a
                        // user cancel further down.
                        if (commandResp == null) {
                            event = new PinInputEvent();
                        } else if (commandResp instanceof FixedPinInputCommand.Notification) {
                            FixedPinInputCommand.Notification notification = (FixedPinInputCommand.Notification) commandResp;
                            // Notifications are intermediate key presses: 0x0D maps to ENTER, 0x0A
                            // to BACKSPACE and 0x0F to CLEAR. Any other code becomes an error
                            // event, so a listener can receive several events before the final
                            // result.
                            if (notification.getKeyCode() == 0x0D) {
                                event = new PinInputEvent(NotifyStep.ENTER);
                            } else if (notification.getKeyCode() == 0x0A) {
                                event = new PinInputEvent(NotifyStep.BACKSPACE);
                            } else if (notification.getKeyCode() == 0x0F) {
                                event = new K21PininutEvent(NotifyStep.CLEAR);
                            } else {
                                DeviceInvokeException e1 = new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{}));
                                event = new PinInputEvent(e1);
                            }
                        } else {
                            FixedPinInputCommand.Result result = ((FixedPinInputCommand.Result) commandResp);
                            // Return code 0x06 yields an empty event instead of PIN data, so the
                            // listener sees a cancel the same way as a null response.
                            if (cancelCode2 == result.getReturnCode()) {
                                logger4.debug("user cancel input:return code:" + result.getReturnCode());
                                event = new PinInputEvent();
                            } else {
                                // Every return code other than 0x06 is reported as a PIN result
                                // carrying the length, block and KSN from the device.
                                event = new PinInputEvent(result.getPinLength(), result.getPinBlock(),
                                        result.getKsn());
                            }
                        }
                    } catch (Exception e) {
                        event = new PinInputEvent(
                                e);
                    }
                    return event;
                }
            });
        } else {
            // The non-fixed path passes -1 as the final constructor argument, where
            // startSimplePinInput passes 0x01.
            command = new PinInputCommand(keyinfo, keymodel, acctActionType,
                    acctSymbol, maxPinLength, rule, noRuleEnter ? PinConfirmType.ENABLE_ENTER : PinConfirmType.DISABLE_ENTER, promptinfo, timout, null, null, null, -1);
            listenTimed(command, timoutSec, TimeUnit.SECONDS, listener, new ResultConverter<PinInputEvent>() {
                @Override
                public PinInputEvent toEvent(CommandResponse response) {
                    PinInputEvent event;
                    try {
                        CommandResponse commandResp = processResult(response);
                        if (commandResp == null) {
                            event = new PinInputEvent();
                        } else if (commandResp instanceof PinInputCommand.Notification) {
                            PinInputCommand.Notification notification = (PinInputCommand.Notification) commandResp;
                            if (notification.getKeyCode() == 0x0D) {
                                event = new PinInputEvent(NotifyStep.ENTER);
                            } else if (notification.getKeyCode() == 0x0A) {
                                event = new PinInputEvent(NotifyStep.BACKSPACE);
                            } else if (notification.getKeyCode() == 0x0F) {
                                event = new PinInputEvent(NotifyStep.CLEAR);
                            } else {
                                DeviceInvokeException e = new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{}));
                                event = new PinInputEvent(e);
                            }
                        } else {
                            PinInputCommand.Result result = ((PinInputCommand.Result) commandResp);
                            if (cancelCode2 == result.getReturnCode()) {
                                logger4.debug("user cancel input:return code:" + result.getReturnCode());
                                event = new PinInputEvent();
                            } else {
                                event = new PinInputEvent(result.getPinLength(), result.getPinBlock(),
                                        result.getKsn());
                            }
                        }
                    } catch (Exception e) {
                        event = new PinInputEvent(
                                e);
                    }

                    return event;
                }
            });
        }
        // The command is stored only after listenTimed has registered it, so pendingRequest names
        // the command now being listened to.
        pendingRequest = command;

    }

    /**
     * Extended asynchronous PIN entry reporting K21PininutEvent, with separate account and PIN
     * check rules, a confirm type, an optional PinInputListener and peripheral monitors passed
     * straight into the command. Unlike startPinInput, a result can report a card swipe or IC card
     * instead of a PIN.
     */
    @Override
    public void startStandardPinInput(String accountFilter, PinKeyInfo pinKeyInfo,
                   KeyManageType keyManageType, AccountInputType accountInputType,
                   String acctSymbol, int maxPinLen, byte[] accountCheckRule,
                   byte[] pinCheckRule, PinConfirmType confirmType, long timeout,
                   TimeUnit unit, PinInputListener pinInputListener,
                   PeripheralMonitor[] moniterArray,
                   EventListener<K21PininutEvent> listener) {

        // Applies the same truncation and three-second margin as startPinInput, e.g. 60 s gives 60
        // on the device and 63 locally.
        int timoutSec = (int) unit.toSeconds(timeout);
        int downloadTimeout = timoutSec + 3;
        // A null acctSymbol is accepted only with UNUSE_ACCOUNT; any other account type throws
        // -113 before a command is built or sent.
        if (acctSymbol == null) {
            if (accountInputType != AccountInputType.UNUSE_ACCOUNT) {
                throw new DeviceRTException(
                        -113,
                        "startstandardPininput failed:acctSymbol is null");
            }
        }
        CommandWithTimoutSupport command;
        if (KeyManageType.FIXED.equals(keyManageType)) {
            command = new FixedPinInputCommand(pinKeyInfo, keyManageType,
                    accountInputType, acctSymbol, maxPinLen, pinCheckRule,
                    confirmType, accountFilter, timoutSec, pinInputListener,
                    moniterArray, accountCheckRule);
            listenTimed(command, downloadTimeout, TimeUnit.SECONDS, listener,
                    new ResultConverter<K21PininutEvent>() {
                        @Override
                        public K21PininutEvent toEvent(CommandResponse response) {
                            K21PininutEvent event;
                            try {
                                CommandResponse commandResp = processResult(response);
                                if (commandResp == null) {
                                    event = new K21PininutEvent();
                                } else if (commandResp instanceof FixedPinInputCommand.Notification) {
                                    FixedPinInputCommand.Notification notification = (FixedPinInputCommand.Notification) commandResp;
                                    if (notification.getKeyCode() == 0x0D) {
                                        event = new K21PininutEvent(NotifyStep.ENTER);
                                    } else if (notification.getKeyCode() == 0x0A) {
                                        event = new K21PininutEvent(NotifyStep.BACKSPACE);
                                    } else if (notification.getKeyCode() == 0x0F) {
                                        event = new K21PininutEvent(NotifyStep.CLEAR);
                                    } else {
                                        DeviceInvokeException e1 = new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{}));
                                        event = new K21PininutEvent(e1);
                                    }

                                } else {
                                    FixedPinInputCommand.Result result = ((FixedPinInputCommand.Result) commandResp);
                                    // Runs for every result, including cancel and card outcomes,
                                    // where the length is not PIN data.
                                    logger4.debug("len="+result.getPinLength());

                                    if(cancelCode2==result.getReturnCode()){
                                        logger4.debug("user cancel input:return code:" + result.getReturnCode());
                                        event=new K21PininutEvent();
                                    }else if(swipeCardCode==result.getReturnCode()){
                                        // Card swipe and IC card events carry length -1 and no PIN
                                        // block or KSN, so listeners must check the state before
                                        // reading PIN fields.
                                        event=new K21PininutEvent(PinState.SWIPCARD,-1,null,null);
                                    }else if(icCardCode==result.getReturnCode()){
                                        // An IC card result also restricts the card reader module
                                        // to IC reading. If that lookup, cast or call throws, the
                                        // catch replaces the ICCARD event with an error event.
                                        event=new K21PininutEvent(PinState.ICCARD,-1,null,null);
                                        ((CardReaderModule) getContext().getModule(ModuleType.COMMON_CARDREADER)).setSupportedTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                                    } else{
                                        event = new K21PininutEvent(result.getPinLength(), result.getPinBlock(),
                                                result.getKsn());
                                    }
                                }
                            } catch (Exception e) {
                                event = new K21PininutEvent(
                                        e);
                            }
                            return event;
                        }
                    });
        } else {
            // Handles responses as the fixed branch does, but with PinInputCommand types and -1 as
            // the last command argument.
            command = new PinInputCommand(pinKeyInfo, keyManageType,
                    accountInputType, acctSymbol, maxPinLen, pinCheckRule,
                    confirmType, accountFilter, timoutSec, pinInputListener,
                    moniterArray, accountCheckRule, -1);
            listenTimed(command, downloadTimeout, TimeUnit.SECONDS, listener,
                    new ResultConverter<K21PininutEvent>() {
                        @Override
                        public K21PininutEvent toEvent(CommandResponse response) {
                            K21PininutEvent event;
                            try {
                                CommandResponse commandResp = processResult(response);
                                if (commandResp == null) {
                                    event = new K21PininutEvent();
                                } else {
                                    if (commandResp instanceof PinInputCommand.Notification) {
                                        PinInputCommand.Notification notification = ((PinInputCommand.Notification) commandResp);
                                        if (notification.getKeyCode() == 0x0D) {
                                            event = new K21PininutEvent(NotifyStep.ENTER);
                                        } else if (notification.getKeyCode() == 0x0A) {
                                            event = new K21PininutEvent(
                                                    NotifyStep.BACKSPACE);
                                        } else if (notification.getKeyCode() == 0x0F) {
                                            event = new K21PininutEvent(NotifyStep.CLEAR);
                                        } else {
                                            DeviceInvokeException e = new DeviceInvokeException(
                                                    "unknown notification type!"
                                                            + HexUtil.toHexString(new byte[]{}));
                                            event = new K21PininutEvent(e);
                                        }

                                    } else {
                                        PinInputCommand.Result result = ((PinInputCommand.Result) commandResp);
                                        if(cancelCode2==result.getReturnCode()){
                                            logger4.debug("user cancel input:return code:" + result.getReturnCode());
                                            event=new K21PininutEvent();
                                        }else if(swipeCardCode==result.getReturnCode()){
                                            event=new K21PininutEvent(PinState.SWIPCARD,-1,null,null);
                                        }else if(icCardCode==result.getReturnCode()){
                                            event=new K21PininutEvent(PinState.ICCARD,-1,null,null);
                                            ((CardReaderModule) getContext().getModule(ModuleType.COMMON_CARDREADER)).setSupportedTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                                        } else{
                                            event = new K21PininutEvent(result.getPinLength(), result.getPinBlock(),
                                                    result.getKsn());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                event = new K21PininutEvent(
                                        e);
                            }
                            return event;
                        }
                    });
        }
        // The command is recorded last, as in startPinInput; the -113 exception for a null
        // acctSymbol leaves pendingRequest unchanged.
        pendingRequest = command;
    }

    /**
     * Returns false on any exception, so a rejected index and a communication failure look the
     * same to the caller.
     */
    @Override
    public boolean deleteMainKey(int mainKeyIndex) {
        try {
            executeCommand(PinCommands.deleteMainKey(mainKeyIndex));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Follows the same boolean contract as deleteMainKey, for one working key identified by type
     * and index.
     */
    @Override
    public boolean deleteWorkingKey(WorkingKeyType workingKeyType, int workingKeyIndex) {
        try {
            executeCommand(PinCommands.deleteWorkingKey(workingKeyType,
                    workingKeyIndex));
            return true;
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * Loads a working key under a main key in ENCRYPT mode and returns the check value from the
     * device. Unlike the delete methods, failures are thrown as DeviceRTException -103 rather than
     * returned as false.
     */
    @Override
    public byte[] loadWorkingKey(WorkingKeyType workingKeyType, int mainKeyIndex,
                     int workingKeyIndex, byte[] workingKeyNoCiphertext,
                     byte[] workingKeyCiphertext) {
        // Index 255 is accepted; 256 or more throws before anything is sent to the device.
        if (workingKeyIndex > 255) {
            throw new DeviceRTException(
                    -103,
                    "load working key failed: Index greater than 255");
        }

        WorkingKeyCommand.Answer answer = (WorkingKeyCommand.Answer) executeCommand(new WorkingKeyCommand(
                KeyWorkingMode.ENCRYPT, workingKeyType, mainKeyIndex,
                workingKeyIndex, workingKeyNoCiphertext, workingKeyCiphertext));
        String answerCode = answer.getAnswerCode();
        // Any answer code other than "00" is a failure, reported with the code in the message, and
        // no check value is returned.
        if (!answerCode.equals("00")) {
            throw new DeviceRTException(
                    -103,
                    "load working key failed: AnswerCode = " + answerCode);
        }
        return answer.getCheckValue();
    }

    /**
     * Works like loadWorkingKey, except that the caller chooses the KeyWorkingMode instead of
     * ENCRYPT.
     */
    @Override
    public byte[] loadWorkingKeyByMode(KeyWorkingMode keyWorkingMode,
                     WorkingKeyType workingKeyType, int mainKeyIndex,
                     int workingKeyIndex, byte[] workingKeyNoCiphertext,
                     byte[] workingKeyCiphertext) {
        if (workingKeyIndex > 255) {
            throw new DeviceRTException(
                    -103,
                    "load working key failed: Index greater than 255");
        }

        WorkingKeyCommand.Answer answer = (WorkingKeyCommand.Answer) executeCommand(new WorkingKeyCommand(
                keyWorkingMode, workingKeyType, mainKeyIndex,
                workingKeyIndex, workingKeyNoCiphertext, workingKeyCiphertext));
        String answerCode = answer.getAnswerCode();
        if (!answerCode.equals("00")) {
            throw new DeviceRTException(
                    -103,
                    "load working key failed: AnswerCode = " + answerCode);

        }
        return answer.getCheckValue();
    }

    /**
     * Blocking PIN entry that waits up to the device timeout plus three seconds and returns the
     * PIN result directly. Null covers three outcomes (no response, an intermediate notification,
     * or a user cancel), so the return value cannot tell them apart.
     */
    @Override
    public PinInputEvent inputPin(PinKeyInfo pinKeyInfo, KeyManageType keymode,
                            AccountInputType accountInputType, String acctSymbol,
                            int pinMaxLen, byte[] noRuleEncrypt, boolean noRuleEnter,
                            String promptinfo, long pininputTimeout, TimeUnit unit) {
        int timoutSec = (int) unit.toSeconds(pininputTimeout);
        int downloadTimeout = timoutSec + 3;
        CommandResponse response;
        if (KeyManageType.FIXED.equals(keymode)) {
            FixedPinInputCommand command = new FixedPinInputCommand(pinKeyInfo,
                    keymode, accountInputType, acctSymbol, pinMaxLen,
                    noRuleEncrypt, noRuleEnter ? PinConfirmType.ENABLE_ENTER
                    : PinConfirmType.DISABLE_ENTER, promptinfo, timoutSec,
                    null, null, null);
            // Set before the blocking call, so pendingRequest already names this command while
            // executeCommandTimed waits.
            pendingRequest = command;
            response = executeCommandTimed(command, downloadTimeout,
                    TimeUnit.SECONDS);
            if (response == null) {
                return null;
            }
            // A notification ends the blocking call with null instead of waiting for a later final
            // result.
            if (response instanceof FixedPinInputCommand.Notification) {
                logger4.debug("not support notification using blocking method!");
                return null;
            } else {
                FixedPinInputCommand.Result result = ((FixedPinInputCommand.Result) response);
                if(cancelCode2==result.getReturnCode()){
                    logger4.debug("user cancel input:return code:" + result.getReturnCode());
                    return null;
                }
                // Every code other than 0x06 yields a PIN event; this blocking path has no card
                // swipe or IC card handling.
                return new PinInputEvent(result.getPinLength(), result.getPinBlock(),
                        result.getKsn());
            }
        } else {
            PinInputCommand command = new PinInputCommand(pinKeyInfo,
                    keymode, accountInputType, acctSymbol, pinMaxLen,
                    noRuleEncrypt, noRuleEnter ? PinConfirmType.ENABLE_ENTER
                    : PinConfirmType.DISABLE_ENTER, promptinfo, timoutSec,
                    null, null, null, -1);
            pendingRequest = command;
            response = executeCommandTimed(command, downloadTimeout,
                    TimeUnit.SECONDS);
            if (response == null) {
                return null;
            }
            if (response instanceof PinInputCommand.Notification) {
                logger4.debug("not support notification using blocking method!");
                return null;
            } else {
                PinInputCommand.Result result = ((PinInputCommand.Result) response);
                if(cancelCode2==result.getReturnCode()){
                    logger4.debug("user cancel input:return code:" + result.getReturnCode());
                    return null;
                }
                return new PinInputEvent(result.getPinLength(),
                        result.getPinBlock(), result.getKsn());
            }
        }
    }

    @Override
    public LoadPKResultCode loadPublicKey(LoadPKType loadWay, int userKeyIndex,
                              String userKeyInfo, byte[] za, byte[] zb, byte[] loadPKData1,
                              byte[] loadPKData2) {
        throw new UnsupportedOperationException("not support this method yet!");
    }

    /**
     * Returns false on any exception, like the single-key delete methods.
     */
    @Override
    public boolean deleteAllKeys() {
        try {
            executeCommand(PinCommands.deleteAllKeys());
            return true;
        } catch (Exception e1) {// operate fail
            return false;
        }
    }

    /**
     * Rescales the layout coordinates in inputEntrypwdinfo from this screen's pixels to a target
     * resolution, writes them back into the same object, sends it with PinDataCommand and returns
     * the answer bytes. The caller's PinRawData is changed in place, so passing one object twice
     * scales its coordinates twice.
     */
    @Override
    public byte[] sendKeyboardLayout(PinRawData inputEntrypwdinfo) {
        // 540 by 880 is the default target; it is used for the device type checked below, and it
        // is kept whenever reading or parsing the other resolution throws.
        Point point=new Point(540,880);
        if(device.getDeviceInfo().getDeviceType()== DeviceType.N900){
            point=new Point(540,880);
        }else{
            try {
                String resolutotin=android.newland.t.b_2.a_2.j;
                String[] parts = resolutotin.split("");
                int vertical=Integer.valueOf(parts[0]);
                int horizontal=Integer.valueOf(parts[1]);
                point=new Point(horizontal,vertical);
            }catch (Exception e){
                e.getStackTrace();
            }
        }

        // scale the screen coordinates to the resolution of the device
        int[] intcoords=bytesToInts(inputEntrypwdinfo.getData());
        // Values alternate x and y: even indexes scale by target width over screen width, odd ones
        // by target height over screen height. Multiplying before dividing means integer division
        // truncates only once, e.g. x = 540 on a 1080-pixel-wide screen with target width 540
        // becomes 540 * 540 / 1080 = 270.
        for(int i=0;i<intcoords.length;i++){
            if(i%2==0){
                intcoords[i]=intcoords[i]*point.x/displayMetrics.widthPixels;
            }else{
                intcoords[i]=intcoords[i]*point.y/displayMetrics.heightPixels;
            }
        }
        // Writes each value back as two bytes, high byte first, keeping only the low 16 bits; this
        // is the reverse of bytesToInts.
        byte[] bytecoords = new byte[intcoords.length*2];
        for(int i=0; i<intcoords.length; i++) {
            bytecoords[i*2] = (byte)((intcoords[i]>>8)&0xFF);
            bytecoords[i*2+1]=(byte)(intcoords[i]&0xFF);
        }
        inputEntrypwdinfo.setData(bytecoords);

        PinDataCommand command=new PinDataCommand(inputEntrypwdinfo);

        // A failed command throws from executeCommand; there is no answer-code check here.
        PinDataCommand.Answer answer= (PinDataCommand.Answer) executeCommand(command);
        byte[] rawData=answer.getData();
        return rawData;
    }

    /**
     * Sends the bytes unchanged, with no coordinate scaling, and returns the answer data.
     */
    @Override
    public byte[] sendRawKeyboardLayout(byte[] inputEntrypwdinfo) {
        PinRawData rawData=new PinRawData(inputEntrypwdinfo);
        PinDataCommand command=new PinDataCommand(rawData);

        PinDataCommand.Answer answer= (PinDataCommand.Answer) executeCommand(command);
        return answer.getData();
    }
    // reads big-endian 16-bit values
    private int[] bytesToInts(byte[] bytes){
        // An odd trailing byte is ignored because the count is len / 2, e.g. 5 bytes give 2
        // values. The int cast sign-extends the high byte, so a pair starting at 0x80 or above
        // reads as a negative number.
        int len = bytes.length;
        int[] intcoords = new int[len/2];
        for(int i=0; i<len/2; i++) {
            intcoords[i] = (int)bytes[i*2];
            intcoords[i] = intcoords[i]<<8;
            intcoords[i] = (intcoords[i]|(bytes[i*2+1]&0xFF));
        }
        return intcoords;
    }
    /**
     * Asynchronous PIN entry with fixed choices: MKSK key management, no account input and a null
     * account symbol, so no acctSymbol check is needed. It passes 0x01 as the last PinInputCommand
     * argument and converts results as startStandardPinInput does, including swipe and IC card
     * outcomes.
     */
    @Override
    public void startSimplePinInput(String accountFilter, PinKeyInfo pinKeyInfo,
                   int maxPinLen, byte[] accountCheckRule, byte[] pinCheckRule,
                   PinConfirmType confirmType, long timeout, TimeUnit unit,
                   PinInputListener pinInputListener,
                   PeripheralMonitor[] moniterArray,
                   EventListener<K21PininutEvent> listener) {
        final int timeoutSec = (int) unit.toSeconds(timeout);
        int downloadTimeout = timeoutSec + 3;
        PinInputCommand command = new PinInputCommand(pinKeyInfo,
                KeyManageType.MKSK, AccountInputType.UNUSE_ACCOUNT, null,
                maxPinLen, pinCheckRule, confirmType, accountFilter, timeoutSec,
                pinInputListener, moniterArray, accountCheckRule, 0x01);
        listenTimed(command, downloadTimeout, TimeUnit.SECONDS, listener,
                new ResultConverter<K21PininutEvent>() {
                    @Override
                    public K21PininutEvent toEvent(CommandResponse response) {
                        K21PininutEvent event;
                        try {
                            CommandResponse commandResp = processResult(response);
                            if (commandResp == null) {
                                event = new K21PininutEvent();
                            } else if (commandResp instanceof PinInputCommand.Notification) {
                                PinInputCommand.Notification notification = ((PinInputCommand.Notification) commandResp);
                                if (notification.getKeyCode() == 0x0D) {
                                    event = new K21PininutEvent(NotifyStep.ENTER);
                                } else if (notification.getKeyCode() == 0x0A) {
                                    event = new K21PininutEvent(NotifyStep.BACKSPACE);
                                } else if (notification.getKeyCode() == 0x0F) {
                                    event = new K21PininutEvent(NotifyStep.CLEAR);
                                } else {
                                    DeviceInvokeException e = new DeviceInvokeException("unknown notification type!" + HexUtil.toHexString(new byte[]{}));
                                    event = new K21PininutEvent(e);
                                }

                            } else {
                                PinInputCommand.Result result = ((PinInputCommand.Result) commandResp);
                                if(cancelCode2==result.getReturnCode()){
                                    logger4.debug("user cancel input:return code:" + result.getReturnCode());
                                    event=new K21PininutEvent();
                                }else if(swipeCardCode==result.getReturnCode()){
                                    event=new K21PininutEvent(PinState.SWIPCARD,-1,null,null);
                                }else if(icCardCode==result.getReturnCode()){
                                    event=new K21PininutEvent(PinState.ICCARD,-1,null,null);
                                    ((CardReaderModule) getContext().getModule(ModuleType.COMMON_CARDREADER)).setSupportedTypes(new ModuleType[]{ModuleType.COMMON_ICCARDREADER});
                                } else{
                                    event = new K21PininutEvent(result.getPinLength(), result.getPinBlock(),
                                            result.getKsn());
                                }
                            }
                        } catch (Exception e) {
                            event = new K21PininutEvent(
                                    e);
                        }
                        return event;
                    }
                });
        // The command is recorded after registration, as in the other asynchronous starters.
        pendingRequest = command;
    }

    /**
     * Returns the MAC result only when the answer code is "00". Because the constant is compared
     * first, any other code, including null, throws DeviceRTException -103.
     */
    @Override
    public MacResult calcMac(MacAlgorithm macAlgorithm, KeyManageType keymodel, PinKeyInfo pinKeyInfo, byte[] macCheckRule,
                        byte[] macData) {
        MacCommand.Answer answer = (MacCommand.Answer) executeCommand(
                new MacCommand(macAlgorithm, keymodel, pinKeyInfo, macCheckRule, macData));
        String status = answer.getAnswerCode();
        if (!"00".equals(status)) {
            throw new DeviceRTException(-103, "calcMac failed: AnswerCode = " + status);
        }
        return answer.getMacResult();
    }

    /**
     * Sends a cancel command and reports only whether it went through without an exception;
     * pendingRequest is left as it was.
     */
    @Override
    public boolean cancelPinInput() {
        try {
            executeCommand(PinCommands.cancelInput());
            return true;
        } catch (Exception e1) {// operate fail
            return false;
        }
    }

}
