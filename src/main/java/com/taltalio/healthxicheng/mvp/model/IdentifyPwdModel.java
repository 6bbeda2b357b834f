/*
 * Makes no network requests; it holds only the repository manager and the injected Gson and
 * Application, and clears the last two in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractB;

import javax.inject.Inject;

public class IdentifyPwdModel  extends BaseModel implements EmptyContractB.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public IdentifyPwdModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
