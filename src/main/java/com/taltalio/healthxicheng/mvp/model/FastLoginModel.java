/*
 * Empty activity-scoped model for EmptyContractN: it makes no requests, takes the repository
 * manager in its injected constructor, and nulls its injected Gson and Application in onDestroy
 * after the base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractN;

import javax.inject.Inject;

@ActivityScope
public class FastLoginModel extends BaseModel  implements EmptyContractN.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FastLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
