package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractO;
import com.taltalio.healthxicheng.mvp.model.ChangePhoneModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 修改手机号页面module
 */
@Module
public abstract class ChangePhoneModule {

    /**
     * EmptyContractO.Model is served by ChangePhoneModel, whose scope comes from its own
     * annotation.
     */
    @Binds
    abstract EmptyContractO.Model bindModel(ChangePhoneModel model);
}
