/*
 * Declares the view and model sides of the feedback screen. The model sends a parameter map and
 * gets back an Observable of XBaseResponse. The view receives either a list of Feedback entries or
 * an error message string.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 问题反馈
 * </pre>
 */
public interface FeedbackContract {
    interface FeedbackView extends IView {
        void showFeedbackList(List<Feedback> feedbacks);
        void showErrorMessage(String msg);
    }

    interface FeedbackModel2 extends IModel {
        //获取数据
        Observable<XBaseResponse> submitFeedback(Map<String,Object> params);
    }
}
