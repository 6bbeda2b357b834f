package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.ChangePhoneContract;
import com.taltalio.healthxicheng.mvp.model.ChangePhoneModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 修改手机号页面module
 */
@Module
public abstract class ChangePhoneModule {

    /**
     * ChangePhoneContract.Model is served by ChangePhoneModel, whose scope comes from its own
     * annotation.
     */
    @Binds
    abstract ChangePhoneContract.Model bindModel(ChangePhoneModel model);
}
