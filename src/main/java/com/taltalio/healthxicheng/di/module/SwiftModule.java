/*
 * Maps StubContractE.StubContractEModel to SwiftModel, which must implement that interface and be
 * providable by Dagger.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContractE;
import com.taltalio.healthxicheng.mvp.model.SwiftModel;

import dagger.Binds;
import dagger.Module;

/**
 * 快速问诊module
 */

@Module
public abstract class SwiftModule {

    @Binds
    abstract StubContractE.StubContractEModel bindSwiftModel(SwiftModel swiftModel);
}
