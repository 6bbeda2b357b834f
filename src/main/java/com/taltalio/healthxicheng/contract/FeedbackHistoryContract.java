/*
 * Splits the feedback history screen into a view and a model. The model has two calls, one for
 * dictionary data and one for the feedback list, and each maps a parameter map to an Observable of
 * XBaseResponse.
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
 *     desc   : 问题反馈记录
 * </pre>
 */
public interface FeedbackHistoryContract {
    interface FeedbackHistoryView extends IView {
        void showFeedbackHistory(List<Feedback> feedbackEntityList);
        void showErrorMessage(String msg);
        /**
         * Takes no arguments, so the view can show an empty result without being passed a list.
         */
        void showEmptyState();
    }

    interface FeedbackHistoryModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchDictionaries(Map<String, Object> params);
        Observable<XBaseResponse> fetchFeedbackList(Map<String, Object> params);
    }
}
