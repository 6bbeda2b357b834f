/*
 * MedicalIndexContract.MedicalIndexModel is served by SearchModel, which Dagger must be able to
 * provide itself.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.mvp.model.SearchModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述  搜索页面module
 */
@Module
public abstract class SearchModule {

    @Binds
    abstract MedicalIndexContract.MedicalIndexModel bindModel(SearchModel searchModel);
}
