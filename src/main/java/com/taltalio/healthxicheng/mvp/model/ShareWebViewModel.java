/*
 * Model for the StubContractD contract with no request methods. It holds the repository manager
 * through its base class, plus field-injected Gson and Application that it nulls on destroy.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.StubContractD;

import javax.inject.Inject;

public class ShareWebViewModel extends BaseModel implements StubContractD.StubContractDModel {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ShareWebViewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base class cleans up before the two references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
