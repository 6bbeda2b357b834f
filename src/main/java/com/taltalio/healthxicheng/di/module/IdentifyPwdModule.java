package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractB;
import com.taltalio.healthxicheng.mvp.model.IdentifyPwdModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  输入密码页面module
 */
@Module
public abstract class IdentifyPwdModule {

    /**
     * Only one EmptyContractB.Model binding may exist per component, or the build fails.
     */
    @Binds
    abstract EmptyContractB.Model bindModel(IdentifyPwdModel identifyPwdModel);
}
