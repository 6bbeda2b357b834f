/*
 * Makes no network requests at all. Dagger builds it with the repository manager and field-injects
 * Gson and Application, and onDestroy releases both.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContract;

import javax.inject.Inject;

public class ForgetLoginPwdModel extends BaseModel implements StubContract.StubContractModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ForgetLoginPwdModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
