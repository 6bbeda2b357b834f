package com.huawei.hms.support.common;

import android.app.Application;

/**
 * Stand-in for Huawei HMS (not served): keeps the application the push SDK works in.
 */
public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
