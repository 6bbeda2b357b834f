/*
 * Model for the StubContractF contract without request methods. It keeps the repository manager in
 * the base class, receives Gson and Application by field injection, and releases them on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContractF;

import javax.inject.Inject;

public class SwiftFragmentModel extends BaseModel implements StubContractF.StubContractFModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SwiftFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, both injected fields are left null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
