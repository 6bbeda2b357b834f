/*
 * MessageContract.Model is satisfied by MessageListModel, so presenters depending on that contract
 * receive this class.
 */
package com.taltalio.healthxicheng.di.module;

import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.mvp.model.MessageListModel;

import dagger.Binds;
import dagger.Module;

/**
 * 描述 我的消息列表页面module
 */
@Module
public abstract class MessageListModule {

    @Binds
    //抽象方法证明了注入的对象是接口
    abstract MessageContract.Model bindModel(MessageListModel messageListModel);
}
