/*
 * Empty model that fulfils EmptyContractO.Model with no requests: it only takes the repository
 * manager, receives Gson and Application by injection, and sets both to null in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractO;

import javax.inject.Inject;

/**
 * 更换手机Model.
 */
public class ChangePhoneModel extends BaseModel implements EmptyContractO.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ChangePhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
