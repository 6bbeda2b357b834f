/*
 * Model for the StubContractE contract that adds no requests. It passes the repository manager to
 * the base class and clears its injected Gson and Application when destroyed.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContractE;

import javax.inject.Inject;

public class SwiftModel extends BaseModel implements StubContractE.StubContractEModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SwiftModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown, then drops both injected references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
