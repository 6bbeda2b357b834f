/*
 * Injection points typed HealthInfoContract.HealthInfoModel2 receive a HealthInfoModel, which
 * Dagger must be able to provide itself.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.HealthInfoContract;
import com.taltalio.healthxicheng.mvp.model.HealthInfoModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 健康资讯页面的module
 */
@Module
public abstract class HealthInfoModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract HealthInfoContract.HealthInfoModel2 bindModel(HealthInfoModel healthInfoModel);
}
