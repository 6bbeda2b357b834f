/*
 * Rate-limits one named caller: isThrottled returns false and restamps the clock only when over a
 * second has passed since the last accepted call.
 */
package com.taltalio.healthxicheng.throttle;

import java.util.Calendar;

public class CallRecord {
    private static final int INTERVAL_MILLIS = 1000;
    private long lastCallTime = 0;
    private String methodName;

    public CallRecord(String name) {
        this.methodName = name;
    }

    public boolean isThrottled() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();
        // The zero start stamp lets a new record's first check pass.
        if (currentTime - this.lastCallTime > 1000) {
            this.lastCallTime = currentTime;
            return false;
        }
        return true;
    }

    public String getMethodName() {
        return this.methodName;
    }
}
