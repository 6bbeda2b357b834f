/*
 * Makes no network requests: Dagger builds it with the repository manager and injects Gson and
 * Application, and onDestroy releases both.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractA;

import javax.inject.Inject;

public class IdentifyCodeModel extends BaseModel implements EmptyContractA.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public IdentifyCodeModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
