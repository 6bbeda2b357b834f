/*
 * Empty model that fulfils EmptyContractD.Model with no requests: it only takes the repository
 * manager, receives Gson and Application by injection, and clears them in onDestroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.EmptyContractD;

import javax.inject.Inject;

/**
 * 卡记录Model.
 */
public class CardRecordModel extends BaseModel implements EmptyContractD.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public CardRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
