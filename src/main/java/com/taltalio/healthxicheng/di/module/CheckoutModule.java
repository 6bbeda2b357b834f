package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.EmptyContractH;
import com.taltalio.healthxicheng.mvp.model.CheckoutModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 收银台页面module
 */
@Module
public abstract class CheckoutModule {

    /**
     * EmptyContractH.Model resolves to CheckoutModel, which must itself be injectable.
     */
    @Binds
    abstract EmptyContractH.Model bindModel(CheckoutModel checkoutModel);
}
