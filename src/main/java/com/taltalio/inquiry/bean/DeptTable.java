package com.taltalio.inquiry.bean;

/**
 * 科室分类标签（key 为分类值，value 为显示名）
 */
public class DeptTable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
