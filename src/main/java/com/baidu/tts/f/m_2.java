package com.baidu.tts.f;

/**
 * 合成模式
 */
public enum m_2 {
    ONLINE,
    OFFLINE,
    MIX
}
