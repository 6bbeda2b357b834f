/*
 * Resolves MedicalGuideContract.Model straight to CheckModel with no wrapper object, and Dagger
 * supplies CheckModel itself.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.mvp.model.CheckModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 检查页面module
 */
@Module
public abstract class CheckModule {

    @Binds
    abstract MedicalGuideContract.Model bindModel(CheckModel checkModel);
}
