package com.taltalio.healthxicheng.throttle;

/**
 * Keys and their records are held in a BoundedList created with a capacity of 20.
 */
public class CallThrottle {
    private static BoundedList<CallRecord> recentCalls = new BoundedList<>(20);

    /**
     * Returns true while the last accepted call under the same key (for null, the calling
     * method's name) is at most a second old.
     */
    public static boolean checkThrottle(Object obj) {
        String mName;
        if (obj == null) {
            // Frame 0 of a new Throwable is this method on the JVM and on Android, so frame 1
            // names the caller.
            mName = new Throwable().getStackTrace()[1].getMethodName();
        } else {
            mName = obj.toString();
        }
        for (CallRecord rc : recentCalls.snapshot()) {
            if (rc.getMethodName().equals(mName)) {
                return rc.isThrottled();
            }
        }
        // An unseen key gets a fresh record, whose first check always passes.
        CallRecord rcnew = new CallRecord(mName);
        recentCalls.add(rcnew);
        return rcnew.isThrottled();
    }
}
