package com.baidu.tts.constants;

/**
 * How long a caller waits for a task's result.
 */
public enum TimeoutConfig {
    DEFAULT(30000);

    private final long millis;

    TimeoutConfig(long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
