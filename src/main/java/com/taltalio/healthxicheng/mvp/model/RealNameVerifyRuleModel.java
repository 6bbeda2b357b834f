/*
 * Activity-scoped model for the EmptyContractP contract that defines no requests. It hands the
 * repository manager to its base class, holds field-injected Gson and Application, and nulls them
 * on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractP;

import javax.inject.Inject;

@ActivityScope
public class RealNameVerifyRuleModel extends BaseModel implements EmptyContractP.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RealNameVerifyRuleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The superclass teardown happens before the fields are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
