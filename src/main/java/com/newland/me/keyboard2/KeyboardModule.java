/*
 * Collects keyboard input on a device: the text, amount, PIN and secure-amount methods each start
 * an asynchronous KeyInputRequest whose result goes to a listener, while readKeyTimeout blocks for
 * a single key code. Each async request is stored in pendingTask so cancel can stop the latest
 * one. Each request is paired with an inner converter class that turns the device reply into a
 * KeyboardReadingEvent; the three converters share one decision path and differ only in which
 * value getter they read.
 */
package com.newland.me.keyboard2;

import com.newland.me.keyboard.KeyCodeCommand;
import com.newland.me.keyboard.KeyInputRequest;
import com.newland.mtype.ModuleType;
import com.newland.mtype.keyboard.KeyboardInput;
import com.newland.mtype.keyboard.KeyboardReadingEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.log.Logger2;
import com.newland.mtype.log.LoggerFactory;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class KeyboardModule extends AbstractObdaRen implements KeyboardInput {
    /**
     * Function-key code in a KeyInputResponse that the converters treat as a cancel, giving an
     * empty event instead of a value.
     */
    private static final int CANCEL_CODE = 6;
    private Logger2 logger = LoggerFactory.getLogger(KeyboardModule.class);

    /**
     * Holds only the most recently started request; starting a new one overwrites it without
     * cancelling the old one.
     */
    private KeyInputRequest pendingTask;

    public KeyboardModule(DeviceBase deviceBase) {
        super(deviceBase);
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public void cancel() {
        // The field is copied to a local and cleared before cancelling, so a second cancel finds
        // null and does nothing.
        PinInputCommandBase task = this.pendingTask;
        if (null != task) {
            this.pendingTask = null;
            task.cancel();
        }
    }

    @Override
    public void inputString(DispType dispType, String prompt,
                            String defaultValue, int minLen, int maxLen, long timeout,
                            TimeUnit timeUnit,
                            EventListener<KeyboardReadingEvent<String>> listener) {
        // The timeout is truncated to whole seconds before converting to milliseconds, so 1500 ms
        // becomes 1 s and then 1000 ms; the device gets the millisecond value.
        int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
        int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(timeoutSeconds);
        // The second argument is the only one that differs between the four input methods: 4 here,
        // 2 for amounts, 3 for PINs and 1 for secure amounts.
        KeyInputRequest task = new KeyInputRequest(timeoutMillis, 4,
                minLen, maxLen, dispType, prompt, defaultValue);
        // The host waits 3 s longer than the device timeout, e.g. 60 s becomes 63 s, so the
        // device's own timeout reply can arrive first; StringCallback turns the reply into a
        // String event.
        executeAsyncWithTimeout(task, timeoutSeconds + 3, TimeUnit.SECONDS, listener, new StringCallback());
        // pendingTask is set only after the request is submitted, so a cancel made during
        // submission does not see this task.
        pendingTask = task;
    }

    @Override
    public ModuleType getModuleType() {
        return ModuleType.COMMON_KEYBOARD;
    }

    @Override
    public void inputAmount(DispType dispType, String prompt,
                            String defaultValue, int minLen, int maxLen, long timeout,
                            TimeUnit timeUnit,
                            EventListener<KeyboardReadingEvent<BigDecimal>> listener) {
        int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
        int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(timeoutSeconds);
        // Same timeout handling as inputString; the reply is converted by DecimalCallback, which
        // reads getAmount.
        KeyInputRequest task = new KeyInputRequest(timeoutMillis, 2, minLen,
                maxLen, dispType, prompt, defaultValue);
        executeAsyncWithTimeout(task, timeoutSeconds + 3, TimeUnit.SECONDS, listener, new DecimalCallback());
        pendingTask = task;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public InputStream openStream(long timeout) {
        throw new UnsupportedOperationException(
                "me series not support this method yet!");
    }

    @Override
    public void inputPin(DispType dispType, String prompt,
                         String defaultValue, int minLen, int maxLen, long timeout,
                         TimeUnit timeUnit,
                         EventListener<KeyboardReadingEvent<String>> listener) {

        int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
        int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(timeoutSeconds);
        KeyInputRequest task = new KeyInputRequest(timeoutMillis, 3,
                minLen, maxLen, dispType, prompt, defaultValue);
        logger.debug("CmdInputData cmdInputData = new CmdInputData");
        // PIN input also uses StringCallback, so the listener receives whatever string
        // getValueString returns.
        executeAsyncWithTimeout(task, timeoutSeconds + 3, TimeUnit.SECONDS, listener, new StringCallback());
        pendingTask = task;
    }

    @Override
    public byte readKeyTimeout(long timeout, TimeUnit unit) {
        // Unlike the input methods the timeout keeps millisecond precision, and the host waits
        // 1000 ms beyond it, e.g. a 5000 ms device timeout gets a 6000 ms local wait.
        long millis = unit.toMillis(timeout);
        KeyCodeCommand.KeyCodeReply reply = (KeyCodeCommand.KeyCodeReply) executeSyncWithTimeout(
                new KeyCodeCommand((int) millis), millis + 1000,
                TimeUnit.MILLISECONDS);
        // Masking keeps the low 8 bits of the key code and the cast makes them a signed byte, so a
        // code of 200 is returned as -56.
        return (byte) (reply.getKeyCode() & 0xff);
    }

    @Override
    public byte read() {
        throw new UnsupportedOperationException(
                "me series not supported this method yet!");
    }

    @Override
    public void inputSecureAmount(DispType dispType, String prompt,
                                  String defaultValue, int minLen, int maxLen, long timeout,
                                  TimeUnit timeUnit,
                                  EventListener<KeyboardReadingEvent<BigDecimal>> listener) {
        int timeoutSeconds = (int) timeUnit.toSeconds(timeout);

        int timeoutMillis = (int) TimeUnit.SECONDS.toMillis(timeoutSeconds);
        KeyInputRequest task = new KeyInputRequest(timeoutMillis, 1, minLen,
                maxLen, dispType, prompt, defaultValue);
        // AmountCallback reads getValueDecimal, unlike inputAmount's DecimalCallback, which reads
        // getAmount.
        executeAsyncWithTimeout(task, timeoutSeconds + 3, TimeUnit.SECONDS, listener, new AmountCallback());
        pendingTask = task;
    }

    /**
     * Converter for String results, used by inputString and inputPin; convert delegates to
     * toEvent, which catches every exception instead of throwing.
     */
    private class StringCallback implements DeviceExecutorBase.ResultConverter {
        @Override
        public DeviceEvent convert(CommandResponse response) {
            return toEvent(response);
        }

        public KeyboardReadingEvent<String> toEvent(CommandResponse response) {
            try {
                // executeRequest, inherited, yields the reply to inspect; a null result is
                // reported as an empty event with no value.
                CommandResponse reply = executeRequest(response);

                if (null == reply) {
                    return new KeyboardReadingEvent<String>();
                }
                // A function-key reply becomes an event flagged true carrying that reply's string
                // value.
                if (reply instanceof KeyInputRequest.FunctionKeyResponse) {
                    KeyInputRequest.FunctionKeyResponse functionKeyResp = (KeyInputRequest.FunctionKeyResponse) reply;
                    return new KeyboardReadingEvent<String>(true,
                            functionKeyResp.getValueString());
                } else {
                    // Any other non-null reply is cast here; a reply of a different type throws
                    // ClassCastException, which the catch below turns into an error event.
                    KeyInputRequest.KeyInputResponse inputResp = (KeyInputRequest.KeyInputResponse) reply;
                    // Function key 6 is reported as an empty event, the same as a null reply.
                    if (inputResp.getFunctionKey() == CANCEL_CODE) {
                        return new KeyboardReadingEvent<String>();
                    }
                    return new KeyboardReadingEvent<String>(false,
                            inputResp.getValueString());
                }
            } catch (Exception e) {
                // Failures are wrapped into the event rather than thrown, so the listener is the
                // only place they are seen.
                return new KeyboardReadingEvent<String>(e);
            }
        }

    }

    /**
     * Converter used by inputAmount; same decision path as StringCallback, but it reads getAmount
     * from both reply kinds.
     */
    private class DecimalCallback implements DeviceExecutorBase.ResultConverter {
        @Override
        public DeviceEvent convert(CommandResponse response) {
            return toEvent(response);
        }

        public KeyboardReadingEvent<BigDecimal> toEvent(CommandResponse response) {
            try {
                CommandResponse reply = executeRequest(response);
                if (null == reply) {
                    return new KeyboardReadingEvent<BigDecimal>();
                }
                if (reply instanceof KeyInputRequest.FunctionKeyResponse) {
                    KeyInputRequest.FunctionKeyResponse functionKeyResp = (KeyInputRequest.FunctionKeyResponse) reply;
                    return new KeyboardReadingEvent<BigDecimal>(true,
                            functionKeyResp.getAmount());
                } else {
                    KeyInputRequest.KeyInputResponse inputResp = (KeyInputRequest.KeyInputResponse) reply;
                    if (inputResp.getFunctionKey() == CANCEL_CODE) {
                        return new KeyboardReadingEvent<BigDecimal>();

                    }
                    return new KeyboardReadingEvent<BigDecimal>(false,
                            inputResp.getAmount());
                }
            } catch (Exception e) {
                return new KeyboardReadingEvent<BigDecimal>(e);

            }
        }

    }

    /**
     * Converter used by inputSecureAmount; same decision path again, reading getValueDecimal from
     * both reply kinds.
     */
    private class AmountCallback implements DeviceExecutorBase.ResultConverter {
        @Override
        public DeviceEvent convert(CommandResponse response) {
            return toEvent(response);
        }

        public KeyboardReadingEvent<BigDecimal> toEvent(CommandResponse response) {
            try {
                CommandResponse reply = executeRequest(response);

                if (null == reply) {
                    return new KeyboardReadingEvent<BigDecimal>();
                }
                if (reply instanceof KeyInputRequest.FunctionKeyResponse) {
                    KeyInputRequest.FunctionKeyResponse functionKeyResp = (KeyInputRequest.FunctionKeyResponse) reply;
                    return new KeyboardReadingEvent<BigDecimal>(true,
                            functionKeyResp.getValueDecimal());

                } else {
                    KeyInputRequest.KeyInputResponse inputResp = (KeyInputRequest.KeyInputResponse) reply;
                    if (inputResp.getFunctionKey() == CANCEL_CODE) {
                        return new KeyboardReadingEvent<BigDecimal>();
                    }
                    return new KeyboardReadingEvent<BigDecimal>(false,
                            inputResp.getValueDecimal());
                }
            } catch (Exception e) {
                return new KeyboardReadingEvent<BigDecimal>(e);
            }
        }
    }
}
