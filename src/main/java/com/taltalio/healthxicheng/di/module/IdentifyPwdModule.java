package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.IdentifyPwdContract;
import com.taltalio.healthxicheng.mvp.model.IdentifyPwdModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  输入密码页面module
 */
@Module
public abstract class IdentifyPwdModule {

    /**
     * Only one IdentifyPwdContract.Model binding may exist per component, or the build fails.
     */
    @Binds
    abstract IdentifyPwdContract.Model bindModel(IdentifyPwdModel identifyPwdModel);
}
