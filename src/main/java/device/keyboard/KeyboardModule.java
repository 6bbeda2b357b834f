/*
 * Drives keypad input on the device: four input methods differ mainly in a mode byte (0x01 to
 * 0x04) and in the converter that turns the device reply into a typed event for the listener. Each
 * one starts its request asynchronously and records it as the pending request, which C3 can cancel
 * once; p2 instead blocks for a single key. The three nested converters share one shape: a null
 * reply or the cancel key gives an empty event, a text reply gives the entered value, and any
 * other key gives that key's value.
 */
package device.keyboard;

import app.device.AbstractObdaRen;
import app.device.DeviceBase;
import app.device.DeviceExecutorBase;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.c_2;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtype.keyboard.b_2;
import com.newland.mtypex.c.h_2;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class KeyboardModule extends AbstractObdaRen implements com.newland.mtype.n.a.f.a_2 {
    /**
     * Key code that the converters treat as cancel, yielding an empty event rather than a value.
     */
    private static final int CANCEL_CODE = 0x06;
    /**
     * Seconds added to the caller's timeout for the executor wait, on top of the timeout sent to
     * the device.
     */
    protected final int extraTimeoutSeconds = 3;
    private com.newland.mtype.m.a_2 logger = com.newland.mtype.m.b_2.c(KeyboardModule.class);
    /**
     * Most recent async input request; each input call overwrites it after starting and C3 clears
     * it, so only the latest request can be cancelled.
     */
    private com.newland.c.a.g.a_2 pendingRequest;

    public KeyboardModule(DeviceBase device) {
        super(device);
    }

    @Override
    public String A0() {
        return null;
    }

    @Override
    public void C3() {
        // Copying to a local and clearing the field before calling a(3) means a second C3 finds
        // null and does nothing.
        final com.newland.mtypex.d.a_2 pendingRequest = this.pendingRequest;
        if (null != pendingRequest) {
            this.pendingRequest = null;
            pendingRequest.a(3);
        }
    }

    @Override
    public void K2(DispType type, String defaultText, String tip, int minLen, int maxLen, long timeout, TimeUnit timeUnit, c_2<b_2<String>> eventListener) {
        // The timeout is truncated to whole seconds before being sent in milliseconds: 2500 ms
        // becomes 2 s, so the device gets 2000 ms and the executor waits 2 + 3 = 5 s.
        int timeoutSec = (int) timeUnit.toSeconds(timeout);
        com.newland.c.a.g.a_2 cmdInputData = new com.newland.c.a.g.a_2((int) TimeUnit.SECONDS.toMillis(timeoutSec), 0x04, minLen, maxLen, type, defaultText, tip);
        executeAsyncWithTimeout(cmdInputData, timeoutSec + extraTimeoutSeconds, TimeUnit.SECONDS, eventListener, new StringResultHandler());
        // Recorded only after the request is started; if executeAsyncWithTimeout throws, the
        // previous pending request stays in place.
        pendingRequest = cmdInputData;
    }

    @Override
    public ModuleType P0() {
        return ModuleType.COMMON_KEYBOARD;
    }

    @Override
    public void S(DispType type, String defaultText, String tip, int minLen, int maxLen, long timeout, TimeUnit timeUnit, c_2<b_2<BigDecimal>> eventListener) {
        int timeoutSec = (int) timeUnit.toSeconds(timeout);
        // Mode 0x02 pairs with DecimalCResultHandler, which reads c() from the reply.
        com.newland.c.a.g.a_2 cmdInputData = new com.newland.c.a.g.a_2((int) TimeUnit.SECONDS.toMillis(timeoutSec), 0x02, minLen, maxLen, type, defaultText, tip);
        executeAsyncWithTimeout(cmdInputData, timeoutSec + extraTimeoutSeconds, TimeUnit.SECONDS, eventListener, new DecimalCResultHandler());
        pendingRequest = cmdInputData;

    }

    @Override
    public boolean X() {
        return true;
    }

    @Override
    public byte p2(long l, TimeUnit timeUnit) {
        // Unlike the input methods this keeps milliseconds, and the executor waits one second
        // longer than the device timeout: 5 s becomes 5000 ms sent and 6000 ms waited.
        long timeout = timeUnit.toMillis(l);
        com.newland.c.a.g.c_2 request = new com.newland.c.a.g.c_2((int) timeout);
        com.newland.c.a.g.c_2.a_2 result = (com.newland.c.a.g.c_2.a_2) executeSyncWithTimeout(request, timeout + 1000, TimeUnit.MILLISECONDS);
        // Only the low 8 bits of the reply's key value survive the narrowing to byte.
        return (byte) (result.a() & 0xFF);
    }

    @Override
    public byte read() {
        throw new UnsupportedOperationException("me series not supported this method yet!");
    }

    @Override
    public void s1(DispType type, String defaultText, String pinTip, int minLen, int maxLen, long timeout, TimeUnit timeUnit, c_2<b_2<String>> eventListener) {
        int timeoutSec = (int) timeUnit.toSeconds(timeout);
        // Mode 0x03 uses the same string converter as K2, which sends mode 0x04.
        com.newland.c.a.g.a_2 cmdInputData = new com.newland.c.a.g.a_2((int) TimeUnit.SECONDS.toMillis(timeoutSec), 0x03, minLen, maxLen, type, defaultText, pinTip);
        logger.d("CmdInputData cmdInputData = new CmdInputData");
        executeAsyncWithTimeout(cmdInputData, timeoutSec + extraTimeoutSeconds, TimeUnit.SECONDS, eventListener, new StringResultHandler());
        pendingRequest = cmdInputData;
    }

    @Override
    public void t1(DispType type, String defaultText, String tip, int minLen, int maxLen, long timeout, TimeUnit timeUnit, c_2<b_2<BigDecimal>> eventListener) {
        int timeoutSec = (int) timeUnit.toSeconds(timeout);
        // Mode 0x01 pairs with DecimalBResultHandler, which reads b() from the reply.
        com.newland.c.a.g.a_2 cmdInputData = new com.newland.c.a.g.a_2((int) TimeUnit.SECONDS.toMillis(timeoutSec), 0x01, minLen, maxLen, type, defaultText, tip);
        executeAsyncWithTimeout(cmdInputData, timeoutSec + extraTimeoutSeconds, TimeUnit.SECONDS, eventListener, new DecimalBResultHandler());
        pendingRequest = cmdInputData;
    }

    @Override
    public InputStream z1(long timeout) {
        throw new UnsupportedOperationException("me series not support this method yet!");
    }

    /**
     * Converter for string input; executeRequest from the base class unwraps the raw response, and
     * any exception thrown there or in the casts becomes an error event instead of propagating.
     */
    private class StringResultHandler implements DeviceExecutorBase.ResultConverter {
        @Override
        public com.newland.mtype.event.b_2 convert(h_2 response) {
            return parseResult(response);
        }

        public b_2<String> parseResult(h_2 response) {
            try {
                com.newland.c.a.g.a_2.a_3 textInputResult;
                com.newland.c.a.g.a_2.b_2 keyInputResult;
                h_2 parseTimeoutSystemError = executeRequest(response);
                // A null reply gives the no-argument event, the same result as the cancel key.
                if (parseTimeoutSystemError == null) {
                    return new b_2<String>();
                } else if (parseTimeoutSystemError instanceof com.newland.c.a.g.a_2.a_3) {
                    textInputResult = (com.newland.c.a.g.a_2.a_3) parseTimeoutSystemError;
                    return new b_2<String>(true, textInputResult.d());
                } else {
                    // Any reply that is not the text result is cast to the key result; a reply of
                    // another type would throw ClassCastException, which the catch below turns
                    // into an error event.
                    keyInputResult = (com.newland.c.a.g.a_2.b_2) parseTimeoutSystemError;
                    // The first constructor argument is true for a text reply and false for a key
                    // reply, so the listener can tell the two endings apart.
                    if (keyInputResult.a() == CANCEL_CODE) {
                        return new b_2<String>();
                    }
                    //other key press fire finish immediately.
                    return new b_2<String>(false, keyInputResult.d());
                }
            } catch (Exception e) {
                return new b_2<String>(e);
            }
        }
    }

    /**
     * Same flow as StringResultHandler but for decimal input, reading b() from either reply type.
     */
    private class DecimalBResultHandler implements DeviceExecutorBase.ResultConverter {
        @Override
        public com.newland.mtype.event.b_2 convert(h_2 response) {
            return parseResult(response);
        }

        public b_2<BigDecimal> parseResult(h_2 response) {
            try {
                com.newland.c.a.g.a_2.a_3 textInputResult;
                com.newland.c.a.g.a_2.b_2 keyInputResult;
                h_2 parseTimeoutSystemError = executeRequest(response);
                if (parseTimeoutSystemError == null) {
                    return new b_2<BigDecimal>();
                } else if (parseTimeoutSystemError instanceof com.newland.c.a.g.a_2.a_3) {
                    textInputResult = (com.newland.c.a.g.a_2.a_3) parseTimeoutSystemError;
                    return new b_2<BigDecimal>(true, textInputResult.b());
                } else {
                    keyInputResult = (com.newland.c.a.g.a_2.b_2) parseTimeoutSystemError;
                    if (keyInputResult.a() == CANCEL_CODE) {
                        return new b_2<BigDecimal>();
                    }
                    //other key press fire finish immediately.
                    return new b_2<BigDecimal>(false, keyInputResult.b());
                }
            } catch (Exception e) {
                return new b_2<BigDecimal>(e);
            }
        }
    }

    /**
     * Identical to DecimalBResultHandler except that it reads c() from the reply, matching the
     * mode 0x02 request.
     */
    private class DecimalCResultHandler implements DeviceExecutorBase.ResultConverter {
        @Override
        public com.newland.mtype.event.b_2 convert(h_2 response) {
            return parseResult(response);
        }

        public b_2<BigDecimal> parseResult(h_2 response) {
            try {
                com.newland.c.a.g.a_2.a_3 textInputResult;
                com.newland.c.a.g.a_2.b_2 keyInputResult;
                h_2 parseTimeoutSystemError = executeRequest(response);
                if (parseTimeoutSystemError == null) {
                    return new b_2<BigDecimal>();
                } else if (parseTimeoutSystemError instanceof com.newland.c.a.g.a_2.a_3) {
                    textInputResult = (com.newland.c.a.g.a_2.a_3) parseTimeoutSystemError;
                    return new b_2<BigDecimal>(true, textInputResult.c());
                } else {
                    keyInputResult = (com.newland.c.a.g.a_2.b_2) parseTimeoutSystemError;
                    if (keyInputResult.a() == CANCEL_CODE) {
                        return new b_2<BigDecimal>();
                    }
                    //other key press fire finish immediately.
                    return new b_2<BigDecimal>(false, keyInputResult.c());
                }
            } catch (Exception e) {
                return new b_2<BigDecimal>(e);
            }
        }
    }

}
