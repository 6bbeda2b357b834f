package com.taltalio.inquiry.bean;

/**
 * 会诊能否结束及原因
 */
public class IsCanFinishConsultation {
    private boolean canFinishConsultation;
    private String msg;

    public boolean isCanFinishConsultation() {
        return canFinishConsultation;
    }

    public String getMsg() {
        return msg;
    }
}
