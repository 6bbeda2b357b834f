package com.baidu.tts.h.a;

import com.baidu.tts.f.n;

import lib.common.tts.model.result.SpeechResult;

/**
 * 错误结果工厂
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 g() {
        return INSTANCE;
    }

    public SpeechResult h(n error) {
        return new SpeechResult(error.getCode(), error.getMessage());
    }
}
