/*
 * @Binds makes Dagger supply VerifyByNameAndIdModel wherever RealNameContract.RealNameModel is
 * requested, so that class must itself be injectable.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.RealNameContract;
import com.taltalio.healthxicheng.mvp.model.VerifyByNameAndIdModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class VerifyByNameAndIdModule {
    @Binds
    abstract RealNameContract.RealNameModel bindView(VerifyByNameAndIdModel verifyByNameAndIdModel);
}
