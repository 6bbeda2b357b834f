/*
 * StubContractF.StubContractFModel resolves to SwiftFragmentModel. The method name
 * bindFragmentModel plays no part in resolution, since only the return type matters.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContractF;
import com.taltalio.healthxicheng.mvp.model.SwiftFragmentModel;

import dagger.Binds;
import dagger.Module;

/**
 * 快速问诊碎片组织module
 */

@Module
public abstract class SwiftFragmentModule {

    @Binds
    abstract StubContractF.StubContractFModel bindFragmentModel(SwiftFragmentModel swiftFragmentModel);
}
