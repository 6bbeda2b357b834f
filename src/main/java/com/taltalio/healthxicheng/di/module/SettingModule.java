/*
 * Injection points typed UpdateContract.UpdateModel receive SettingModel. A second binding for
 * that key in one component fails the build.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.UpdateContract;
import com.taltalio.healthxicheng.mvp.model.SettingModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 设置页面的module
 */
@Module
public abstract class SettingModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract UpdateContract.UpdateModel bindModel(SettingModel settingModel);
}
