/*
 * Splits the waiting consultation screen into a view and a model. The model fetches waiting
 * consultations from a parameter map as an Observable of XBaseResponse. The view shows the list, a
 * no-consultation state, or an error.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.WaittingConsultResponseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface WaitingConsultContract {
    interface WaitingConsultView extends IView {
        /**
         * Takes no arguments, so an empty result can be shown without passing a list.
         */
        void showNoConsults();
        void showWaitingConsults(List<WaittingConsultResponseEntity.WaittingConsultEntity> waittingConsultEntityList);
        void showConsultError(String msg);
    }

    interface WaitingConsultModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchWaitingConsults(Map<String, Object> params);
    }
}
