/*
 * Model for the EmptyContractQ contract with no request methods and, unlike its siblings, no scope
 * annotation. It keeps the repository manager in the base class and clears injected Gson and
 * Application on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractQ;

import javax.inject.Inject;

public class ReceiveEhCardModel extends BaseModel implements EmptyContractQ.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ReceiveEhCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base teardown first, then both injected fields become null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
