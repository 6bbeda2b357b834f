package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.ShareWebViewContract;
import com.taltalio.healthxicheng.mvp.model.ShareWebViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * 分享网页页面module
 */
@Module
public abstract class ShareWebViewModule {

    /**
     * ShareWebViewContract.Model resolves to ShareWebViewModel; the method name plays no part in
     * resolution.
     */
    @Binds
    abstract ShareWebViewContract.Model bindActivityModel(ShareWebViewModel activityModel);
}
