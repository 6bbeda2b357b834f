package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.core.contract.CheckoutContract;
import com.taltalio.healthxicheng.mvp.model.CheckoutModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 收银台页面module
 */
@Module
public abstract class CheckoutModule {

    /**
     * CheckoutContract.Model resolves to CheckoutModel, which must itself be injectable.
     */
    @Binds
    abstract CheckoutContract.Model bindModel(CheckoutModel checkoutModel);
}
