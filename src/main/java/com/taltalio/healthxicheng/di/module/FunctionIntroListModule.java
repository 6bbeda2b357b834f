/*
 * Maps VersionListContract.VersionListModel to FunctionIntroListModel, so list presenters needing
 * that interface get this model injected.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.mvp.model.FunctionIntroListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FunctionIntroListModule {
    @Binds
    // 抽象方法证明了注入的对外内容是接口
    abstract VersionListContract.VersionListModel bindVersionListModel(FunctionIntroListModel model);

}
