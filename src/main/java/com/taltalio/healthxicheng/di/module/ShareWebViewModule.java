package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContractD;
import com.taltalio.healthxicheng.mvp.model.ShareWebViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * 分享网页页面module
 */
@Module
public abstract class ShareWebViewModule {

    /**
     * StubContractD.StubContractDModel resolves to ShareWebViewModel; the method name plays no part in
     * resolution.
     */
    @Binds
    abstract StubContractD.StubContractDModel bindActivityModel(ShareWebViewModel activityModel);
}
