/*
 * Makes no network requests. It only receives the repository manager, Gson and Application through
 * Dagger, and it drops Gson and Application in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContractB;

import javax.inject.Inject;

/**
 * ActivityScope makes Dagger keep one instance for each activity component that provides it.
 */
@com.jess.arms.di.scope.ActivityScope
public class FullscreenImageModel extends BaseModel implements StubContractB.StubContractBModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FullscreenImageModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
