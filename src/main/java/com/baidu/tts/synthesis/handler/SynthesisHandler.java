/*
 * Contract for a synthesis handler: it takes a listener, turns a SpeechRequest into a
 * SpeechResult, receives begin, end, stop and release callbacks and generic events, and computes
 * two int values.
 */
package com.baidu.tts.synthesis.handler;

import com.baidu.tts.request.SpeechRequest;

import lib.common.tts.callback.listener.SpeechListener;
import lib.common.tts.model.result.SpeechResult;

/**
 * 合成Handler的接口
 * 
 */
public interface SynthesisHandler {

    public SpeechResult peekResult();

    public <T> void onEvent(T event) ;

    public void setListener(SpeechListener listener);
    
    public SpeechResult getResult();
    
    public void onBegin();
    
    public void onEnd();
    
    public void onStop();
    
    public void onRelease();

    public SpeechResult processRequest(SpeechRequest request);

    public int computeScore(float precision, float recall);
    
    public int resolveCode(int value);

}
