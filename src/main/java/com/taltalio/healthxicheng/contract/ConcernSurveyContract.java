/*
 * The model fetches the survey from a parameter map as an Observable of XBaseResponse, and the
 * view gets the parsed IsToConcernSurvey data or a submit-result message string.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.IsToConcernSurvey;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 关注调查
 */
public interface ConcernSurveyContract {
    interface Model extends IModel {

        Observable<XBaseResponse> querySurvey(Map<String, Object> param);

    }

    interface View2 extends IView {

        void showSurvey(IsToConcernSurvey data);

        void showSubmitResult(String msg);
    }
}
