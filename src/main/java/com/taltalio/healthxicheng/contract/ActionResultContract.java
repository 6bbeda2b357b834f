/*
 * Pairs an MVP model that submits an action from a parameter map as an Observable of XBaseResponse
 * with a view told only of success or an error message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface ActionResultContract {
    interface Model extends IModel {

        Observable<XBaseResponse> submitAction(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showActionSuccess();

        void showActionError(String msg);
    }
}
