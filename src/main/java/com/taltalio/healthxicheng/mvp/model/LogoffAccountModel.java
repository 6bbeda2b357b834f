package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.c.a_2;
import com.jess.arms.d.k_2;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.app.contract.LogoffAccountContract;

import javax.inject.Inject;

/**
 * Model for account logoff. It defines no requests of its own and only holds injected helpers
 * until onDestroy clears them.
 */
@a_2
public class LogoffAccountModel extends BaseModel implements LogoffAccountContract.Model {

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LogoffAccountModel(k_2 repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
