/*
 * Defines the update check: the model sends a parameter map and returns an Observable of
 * XBaseResponse, while the view receives a Version entity or a notice text, each with a boolean
 * flag.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Version;

import io.reactivex.Observable;

import java.util.Map;

public interface AppUpdateContract {
    interface Model extends IModel {

        Observable<XBaseResponse> checkVersion(Map<String, Object> param);

    }

    interface View2 extends IView {

        void showUpdate(Version entity, boolean isShow);

        void showNotice(String msg, boolean isShow);
    }
}
