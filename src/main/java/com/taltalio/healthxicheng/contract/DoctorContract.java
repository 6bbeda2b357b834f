/*
 * Pairs a view that shows a list of doctor entries or an error text with a model whose one call
 * turns a parameter map into an Observable of XBaseResponse, following the IView and IModel split.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface DoctorContract {
    interface DoctorView extends IView {
        void showDoctors(List<DoctorResponseEntity.DoctorEntity> doctorEntityList);
        void showDoctorsError(String msg);
    }

    interface DoctorModel2 extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchDoctors(Map<String,Object> params);
    }
}
