package com.huawei.hms.support.common;

import android.app.Application;

/** Stand-in for Huawei HMS's ActivityMgr: remembers the Application HMS works with. */
public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
