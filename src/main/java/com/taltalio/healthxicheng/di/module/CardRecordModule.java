package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractD;
import com.taltalio.healthxicheng.mvp.model.CardRecordModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  卡包记录页面module
 */
@Module
public abstract class CardRecordModule {

    /**
     * EmptyContractD.Model resolves to CardRecordModel; no extra instance or wrapper is
     * created.
     */
    @Binds
    abstract EmptyContractD.Model bindModel(CardRecordModel cardRecordModel);
}
