/*
 * The model fetches a feedback detail from a parameter map as an Observable of XBaseResponse, and
 * the view shows the resulting FeedbackDetail entity or an error message string.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.FeedbackDetail;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 反馈详情
 */
public interface FeedbackDetailContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryFeedbackDetail(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showFeedbackDetail(FeedbackDetail detail);

        void showFeedbackError(String msg);
    }
}
