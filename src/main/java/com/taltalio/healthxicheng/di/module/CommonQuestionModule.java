/*
 * Lets consumers depend on FaqContract.Model while Dagger hands them a CommonQuestionModel through
 * this binding.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.mvp.model.CommonQuestionModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 常见问题页面module
 */
@Module
public abstract class CommonQuestionModule {

    @Binds
    abstract FaqContract.Model bindModel(CommonQuestionModel model);
}
