package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.IdentifyCodeContract;
import com.taltalio.healthxicheng.mvp.model.IdentifyCodeModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  身份认证页面module
 */
@Module
public abstract class IdentifyCodeModule {

    /**
     * Injecting IdentifyCodeContract.Model yields IdentifyCodeModel, which Dagger must be able to
     * construct itself.
     */
    @Binds
    abstract IdentifyCodeContract.Model bindModel(IdentifyCodeModel identifyCodeModel);
}
