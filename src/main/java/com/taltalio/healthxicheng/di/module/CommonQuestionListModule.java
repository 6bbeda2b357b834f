/*
 * Supplies FaqListContract.Model as CommonQuestionListModel. The abstract method has no body and
 * is never called; it only declares the binding.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.mvp.model.CommonQuestionListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 常见问题列表页面module
 */
@Module
public abstract class CommonQuestionListModule {

    @Binds
    abstract FaqListContract.Model bindModel(CommonQuestionListModel model);
}
