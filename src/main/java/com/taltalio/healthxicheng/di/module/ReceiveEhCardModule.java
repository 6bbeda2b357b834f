package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractQ;
import com.taltalio.healthxicheng.mvp.model.ReceiveEhCardModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 健康卡领取页面module
 */
@Module
public abstract class ReceiveEhCardModule {

    /**
     * EmptyContractQ.Model is served by ReceiveEhCardModel, which needs its own injectable
     * constructor.
     */
    @Binds
    abstract EmptyContractQ.Model bindModel(ReceiveEhCardModel model);
}
