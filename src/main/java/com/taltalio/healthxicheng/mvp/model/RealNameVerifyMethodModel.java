/*
 * Activity-scoped model for the EmptyContractF contract with no request methods. It passes the
 * repository manager to the base class, receives Gson and Application by field injection, and
 * releases them in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractF;

import javax.inject.Inject;

@ActivityScope
public class RealNameVerifyMethodModel extends BaseModel implements EmptyContractF.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RealNameVerifyMethodModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After the base cleanup, the two injected references are dropped, so they read null from
        // here on.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
