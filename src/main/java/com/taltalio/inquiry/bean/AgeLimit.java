package com.taltalio.inquiry.bean;

/**
 * 复诊年龄限制：from/to 为天数（0 为不限），label 为提示文字
 */
public class AgeLimit {
    private Integer from;
    private Integer to;
    private String label;

    public Integer getFrom() {
        return from;
    }

    public Integer getTo() {
        return to;
    }

    public String getLabel() {
        return label;
    }
}
