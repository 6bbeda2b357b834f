package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 字典项
 */
public class Dictionary implements Serializable {
    private String key;
    private String name;
    private String type;
    private String value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
