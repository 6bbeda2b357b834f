package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractA;
import com.taltalio.healthxicheng.mvp.model.IdentifyCodeModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  身份认证页面module
 */
@Module
public abstract class IdentifyCodeModule {

    /**
     * Injecting EmptyContractA.Model yields IdentifyCodeModel, which Dagger must be able to
     * construct itself.
     */
    @Binds
    abstract EmptyContractA.Model bindModel(IdentifyCodeModel identifyCodeModel);
}
