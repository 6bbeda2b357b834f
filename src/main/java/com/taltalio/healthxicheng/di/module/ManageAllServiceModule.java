/*
 * MedicalServiceContract.Model resolves to ManageAllServiceModel. Installing another binding for
 * that interface in the same component would fail compilation.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.ManageAllServiceModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  所有服务页面module
 */
@Module
public abstract class ManageAllServiceModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract MedicalServiceContract.Model bindModel(ManageAllServiceModel allServiceModel);
}
