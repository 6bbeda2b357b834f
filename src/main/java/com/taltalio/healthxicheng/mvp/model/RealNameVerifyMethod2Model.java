/*
 * Activity-scoped model for the EmptyContractN0 contract that adds no requests of its own. It
 * keeps the repository manager in its base class, holds injected Gson and Application, and clears
 * both on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractN0;

import javax.inject.Inject;

@ActivityScope
public class RealNameVerifyMethod2Model extends BaseModel implements EmptyContractN0.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RealNameVerifyMethod2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; afterwards both fields read null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
