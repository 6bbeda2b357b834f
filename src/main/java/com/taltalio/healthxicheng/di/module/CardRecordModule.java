package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.CardRecordContract;
import com.taltalio.healthxicheng.mvp.model.CardRecordModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  卡包记录页面module
 */
@Module
public abstract class CardRecordModule {

    /**
     * CardRecordContract.Model resolves to CardRecordModel; no extra instance or wrapper is
     * created.
     */
    @Binds
    abstract CardRecordContract.Model bindModel(CardRecordModel cardRecordModel);
}
