/*
 * Maps PictureUploadContract.Model to FeedbackModel, so presenters written against the upload
 * contract get this model.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.mvp.model.FeedbackModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 添加反馈页面的module
 */
@Module
public abstract class FeedbackModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract PictureUploadContract.Model bindModel(FeedbackModel model);
}
