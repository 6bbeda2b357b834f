/*
 * The model queries and deletes messages through parameter maps, each returning an Observable of
 * XBaseResponse. The view shows a Message list or an error, an update callback taking two Message
 * objects, and a result callback that carries a message string with the affected Message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Message;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
public interface MessageContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryMessages(Map<String, Object> param);

        Observable<XBaseResponse> deleteMessage(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showMessageList(List<Message> list);

        void showMessageError(String msg);

        void showMessageUpdate(Message message, Message message1);

        void showMessageResult(String msg, Message item);
    }
}
