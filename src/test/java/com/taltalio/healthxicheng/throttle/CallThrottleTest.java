package com.taltalio.healthxicheng.throttle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CallThrottleTest {

    @Test
    public void repeatsWithinASecondAreThrottledPerKeyAndOldKeysAreForgotten() {
        assertFalse(CallThrottle.checkThrottle("submit"));
        assertTrue(CallThrottle.checkThrottle("submit"));
        assertFalse(CallThrottle.checkThrottle("other"));
        for (int i = 0; i < 20; i++) {
            CallThrottle.checkThrottle("key" + i);
        }
        assertFalse(CallThrottle.checkThrottle("submit"));
    }
}
