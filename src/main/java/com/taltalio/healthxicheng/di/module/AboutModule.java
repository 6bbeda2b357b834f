/*
 * Any request for AppUpdateContract.Model receives an AboutModel, which Dagger must be able to
 * provide on its own.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.AppUpdateContract;
import com.taltalio.healthxicheng.mvp.model.AboutModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 关于页面的module
 */
@Module
public abstract class AboutModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract AppUpdateContract.Model bindModel(AboutModel aboutModel);
}
