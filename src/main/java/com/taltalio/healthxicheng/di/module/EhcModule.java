/*
 * Binds HealthCardContract.Model to EhcModel. The returned interface type, not the method name, is
 * the injected key.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.mvp.model.EhcModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 健康卡页面module
 */
@Module
public abstract class EhcModule {

    @Binds
    abstract HealthCardContract.Model bindModel(EhcModel ehcModel);
}
