/*
 * Declares an empty LaunchView and a LaunchContractModel whose single query takes a parameter map
 * and returns an Observable of XBaseResponse.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface LaunchContract {
    interface LaunchView extends IView {

    }

    interface LaunchContractModel extends IModel {
        Observable<XBaseResponse> queryLaunchInfo(Map<String, Object> param);
    }
}
