package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.ui.CheckoutContract;

import javax.inject.Inject;

public class CheckoutModel extends BaseModel implements CheckoutContract.Model{
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Constructor only. The model adds no requests beyond BaseModel.
     */
    @Inject
    public CheckoutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are cleared so nothing here outlives onDestroy.
        this.gson = null;
        this.application = null;
    }
}
