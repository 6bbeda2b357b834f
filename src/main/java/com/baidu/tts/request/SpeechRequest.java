package com.baidu.tts.request;

import java.util.HashMap;
import java.util.Map;

/**
 * One synthesis request: the utterance id, the text and the voice parameters it is spoken with.
 */
public class SpeechRequest {
    private String utteranceId;
    private String text;
    private Map<String, String> params = new HashMap<>();

    public SpeechRequest(String utteranceId, String text) {
        this.utteranceId = utteranceId;
        this.text = text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public String getText() {
        return text;
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
