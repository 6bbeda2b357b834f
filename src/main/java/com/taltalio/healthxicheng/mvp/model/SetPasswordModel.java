/*
 * Model for the StubContractC contract that defines no requests of its own. It keeps the
 * repository manager in its base class and drops the injected Gson and Application when destroyed.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContractC;

import javax.inject.Inject;

public class SetPasswordModel extends BaseModel implements StubContractC.StubContractCModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SetPasswordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Superclass teardown first; both injected fields read null afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
