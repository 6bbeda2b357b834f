/*
 * Anything injected with DataListContract.Model receives ManageMySubscriptionModel, which Dagger
 * must be able to construct or obtain elsewhere.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.mvp.model.ManageMySubscriptionModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 “我的订阅”页面
 */
@Module
public abstract class ManageMySubscriptionModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract DataListContract.Model bindModel(ManageMySubscriptionModel mySubscriptionModel);
}
