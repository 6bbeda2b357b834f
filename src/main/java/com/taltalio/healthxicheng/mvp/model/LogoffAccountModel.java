/*
 * Model with no request methods: it only holds the injected Gson and Application for the life of
 * its activity-scoped component and drops both in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractE;

import javax.inject.Inject;

@ActivityScope
public class LogoffAccountModel extends BaseModel implements EmptyContractE.Model {

    /**
     * Filled by Dagger after the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public LogoffAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
