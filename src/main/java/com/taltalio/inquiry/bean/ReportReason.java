package com.taltalio.inquiry.bean;

/**
 * 举报原因选项
 */
public class ReportReason {
    private String value;
    private boolean checked;

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
