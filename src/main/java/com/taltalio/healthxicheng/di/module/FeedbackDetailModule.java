/*
 * FeedbackDetailContract.Model resolves to FeedbackDetailModel. Only the return type forms the
 * binding key, so the method name carries no meaning.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.FeedbackDetailContract;
import com.taltalio.healthxicheng.mvp.model.FeedbackDetailModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 反馈详情页面的module
 */
@Module
public abstract class FeedbackDetailModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract FeedbackDetailContract.Model bindModel(FeedbackDetailModel model);
}
