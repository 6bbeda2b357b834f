package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.mvp.model.WaittingModel;

import dagger.Binds;
import dagger.Module;

/**
 * WaitingConsultContract.WaitingConsultModel resolves to WaittingModel, which must be injectable or this fails
 * to compile.
 */
@Module
public abstract class WaitingModule {
    @Binds
    abstract WaitingConsultContract.WaitingConsultModel bindView(WaittingModel waittingModel);
}
