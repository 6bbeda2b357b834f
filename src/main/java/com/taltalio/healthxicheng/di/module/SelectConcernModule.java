/*
 * Binds SurveyContract.SurveyModel to SelectConcernModel, so consumers of that interface receive
 * this model with no wrapper.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.SurveyContract;
import com.taltalio.healthxicheng.mvp.model.SelectConcernModel;

import dagger.Binds;
import dagger.Module;

/**
 * 关注问卷调查module
 */
@Module
public abstract class SelectConcernModule {

    @Binds
    abstract SurveyContract.SurveyModel bindModel(SelectConcernModel selectConcernModel);
}
