/*
 * The model queries hospitals, one hospital's detail, departments and hospital doctors, each from
 * a parameter map as an Observable of XBaseResponse. The view shows and hides a refresh indicator,
 * shows empty, retry and list-error states, and displays a NetHospital detail with a name string,
 * alongside hospital and submit error messages.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface NetHospitalContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryHospitals(Map<String, Object> param);

        Observable<XBaseResponse> queryHospitalDetail(Map<String, Object> param);

        Observable<XBaseResponse> queryDepartments(Map<String, Object> param);

        Observable<XBaseResponse> queryHospitalDoctors(Map<String, Object> param);
    }

    interface View2 extends IView {
        void showRefreshing();

        void hideRefresh();

        void showHospitalError(String msg);

        void showEmpty();

        void showRetry();

        void showListError(String errorDetail);

        void showHospitalDetail(NetHospitalEntity.NetHospital netHospital, String name);

        void showSubmitError(String msg);
    }
}
