/*
 * Empty model for the EmptyContractH contract: it issues no requests, receives Gson and
 * Application as mGson and mApplication by injection, and sets both to null in onDestroy after the
 * base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractH;

import javax.inject.Inject;

public class CheckoutModel extends BaseModel implements EmptyContractH.Model{
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CheckoutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
