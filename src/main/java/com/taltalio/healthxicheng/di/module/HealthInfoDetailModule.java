/*
 * HealthInfoDetailContract.HealthInfoDetailModel2 resolves to HealthInfoDetailModel. Dagger
 * substitutes the concrete model wherever that interface is requested, without creating any extra
 * object.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.mvp.model.HealthInfoDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 健康资讯详情页面的module
 */
@Module
public abstract class HealthInfoDetailModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract HealthInfoDetailContract.HealthInfoDetailModel2 bindModel(HealthInfoDetailModel healthInfoDetailModel);
}
