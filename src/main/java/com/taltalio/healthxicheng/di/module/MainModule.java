/*
 * Requests for TextResultContract.Model are answered with MainModel, which must implement that
 * interface.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.TextResultContract;
import com.taltalio.healthxicheng.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 主页面module
 */
@Module
public abstract class MainModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract TextResultContract.Model bindModel(MainModel mainModel);
}
