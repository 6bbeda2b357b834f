/*
 * Defines a survey screen. Its model fetches surveys and submits a survey, each from a parameter
 * map to an Observable of XBaseResponse. Its view shows a Survey, its state text, and whether the
 * survey can be used.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Survey;

import java.util.Map;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 调查问卷
 * </pre>
 */
public interface SurveyContract {
    interface SurveyView extends IView {
        void showSurvey(Survey surveyResponseEntity);
        void setSurveyEnabled(boolean isEnabled);
        /**
         * Sets the state text and the enabled flag in one call, so the two can be updated
         * together.
         */
        void showSurveyState(String stateStr, boolean isEnabled);
        void showSubmitError(String msg);
    }

    interface SurveyModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchSurveys(Map<String, Object> params);
        Observable<XBaseResponse> submitSurvey(Map<String, Object> params);
    }
}
