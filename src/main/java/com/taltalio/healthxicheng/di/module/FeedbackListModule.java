/*
 * Any injection point typed FeedbackContract.FeedbackModel2 receives FeedbackListModel, which
 * Dagger must itself know how to create.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FeedbackContract;
import com.taltalio.healthxicheng.mvp.model.FeedbackListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 反馈列表页面的module
 */
@Module
public abstract class FeedbackListModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract FeedbackContract.FeedbackModel2 bindModel(FeedbackListModel model);
}
