/*
 * Base SynthesisHandler that stores the listener and gives empty lifecycle callbacks plus null
 * results for peekResult, processRequest and getResult. computeScore and resolveCode are left for
 * subclasses to implement.
 */
package com.baidu.tts.synthesis.handler;

import com.baidu.tts.request.SpeechRequest;

import lib.common.tts.callback.listener.SpeechListener;
import lib.common.tts.model.result.SpeechResult;

/**
 * Handler的抽象类，实现基本方法
 * 
 */
public abstract class AbstractSynthesisHandler implements SynthesisHandler {

    /**
     * Protected so subclasses can report to the listener set through setListener.
     */
    protected SpeechListener listener;

    @Override
    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    @Override
    public SpeechResult peekResult() {

        return null;
    }

    /**
     * Returns null for every request unless a subclass overrides it.
     */
    @Override
    public SpeechResult processRequest(SpeechRequest request) {

        return null;
    }

    @Override
    public <T> void onEvent(T result) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public SpeechResult getResult() {

        return null;
    }

}
