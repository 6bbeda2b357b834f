package com.baidu.tts.client.model;

import lib.common.tts.config.SpeechConfig;

/**
 * Records the start and end of one download into the pending statistics.
 */
public class StatsRecorder {
    private final SpeechConfig config;

    public StatsRecorder(SpeechConfig config) {
        this.config = config;
    }

    public void recordStart(String sessionId, String text, String time) {
        StatsReport.add(sessionId + "|start|" + text + "|" + time);
    }

    public void recordEnd(String sessionId, String text, int status, String time) {
        StatsReport.add(sessionId + "|end|" + text + "|" + status + "|" + time);
    }
}
