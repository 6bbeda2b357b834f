/*
 * NoticeContract.Model resolves to NoticeModel wherever it is injected in a component using this
 * module.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.NoticeContract;
import com.taltalio.healthxicheng.mvp.model.NoticeModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 通知中心页面module
 */
@Module
public abstract class NoticeModule {

    @Binds
    abstract NoticeContract.Model bindModel(NoticeModel noticeModel);
}
