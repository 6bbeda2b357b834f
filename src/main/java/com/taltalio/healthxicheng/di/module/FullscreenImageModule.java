package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.StubContractB;
import com.taltalio.healthxicheng.mvp.model.FullscreenImageModel;

import dagger.Binds;
import dagger.Module;

/**
 * 全屏加载图片活动组织module
 */

@Module
public abstract class FullscreenImageModule {

    /**
     * StubContractB.StubContractBModel resolves to FullscreenImageModel; its scope comes from that
     * class.
     */
    @Binds
    abstract StubContractB.StubContractBModel bindModel(FullscreenImageModel stubModel);
}
