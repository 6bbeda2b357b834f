package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.SetPasswordContract;
import com.taltalio.healthxicheng.mvp.model.SetPasswordModel;

import dagger.Binds;
import dagger.Module;

/**
 * 设置新登陆密码module
 */
@Module
public abstract class SetPasswordModule {

    /**
     * SetPasswordContract.Model is served by SetPasswordModel; only one such binding per
     * component.
     */
    @Binds
    abstract SetPasswordContract.Model bindModel(SetPasswordModel setPasswordModel);
}
