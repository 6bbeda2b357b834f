package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.FullscreenImageContract;
import com.taltalio.healthxicheng.mvp.model.FullscreenImageModel;

import dagger.Binds;
import dagger.Module;

/**
 * 全屏加载图片活动组织module
 */

@Module
public abstract class FullscreenImageModule {

    /**
     * FullscreenImageContract.Model resolves to FullscreenImageModel; its scope comes from that
     * class.
     */
    @Binds
    abstract FullscreenImageContract.Model bindModel(FullscreenImageModel stubModel);
}
