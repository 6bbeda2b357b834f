/*
 * Maps MyMenuContract.Model to MySubscriptionModel. Only the return type is the key, so the method
 * name is free.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.MySubscriptionModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  我的订阅页面module
 */
@Module
public abstract class MySubscriptionModule {

    @Binds
    abstract MyMenuContract.Model bindModel(MySubscriptionModel mySubscriptionModel);
}
