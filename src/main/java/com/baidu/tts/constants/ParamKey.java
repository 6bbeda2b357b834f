package com.baidu.tts.constants;

/**
 * Keys of the model and voice JSON.
 */
public enum ParamKey {
    ID("id"),
    VERSION("version"),
    DOMAIN("domain"),
    LANGUAGE("language"),
    QUALITY("quality"),
    GENDER("gender"),
    SPEAKER("speaker"),
    NAME("name"),
    URL("url"),
    LENGTH("length"),
    ABS_PATH("abs_path");

    private final String name;

    ParamKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
