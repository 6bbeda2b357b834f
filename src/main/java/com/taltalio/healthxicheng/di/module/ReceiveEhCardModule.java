package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.ReceiveEhCardContract;
import com.taltalio.healthxicheng.mvp.model.ReceiveEhCardModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 健康卡领取页面module
 */
@Module
public abstract class ReceiveEhCardModule {

    /**
     * ReceiveEhCardContract.Model is served by ReceiveEhCardModel, which needs its own injectable
     * constructor.
     */
    @Binds
    abstract ReceiveEhCardContract.Model bindModel(ReceiveEhCardModel model);
}
