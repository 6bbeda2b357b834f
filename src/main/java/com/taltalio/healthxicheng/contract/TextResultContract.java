/*
 * The model submits and queries a form from parameter maps, both as Observables of XBaseResponse,
 * and the view gets a success, an error or a plain message string.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface TextResultContract {
    interface Model extends IModel {

        Observable<XBaseResponse> submitForm(Map<String, Object> map);

        Observable<XBaseResponse> queryForm(Map<String, Object> map);

    }

    interface View2 extends IView {

        void showFormSuccess(String msg);

        void showFormError(String msg);

        void showFormMessage(String msg);


    }
}
