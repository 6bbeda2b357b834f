/*
 * Injection points typed HealthServiceContract.Model are satisfied by AllServiceModel. A second
 * binding for that interface in the same component fails the build.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.mvp.model.AllServiceModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 所有服务页面的module
 */
@Module
public abstract class AllServiceModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract HealthServiceContract.Model bindModel(AllServiceModel allServiceModel);
}
