/*
 * The model queries doctors with a parameter map and returns an Observable of raw XBaseResponse,
 * while the view takes an already extracted list of DoctorResponseEntity.DoctorEntity items or an
 * error message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DoctorListContract {
    interface Model extends IModel {
        /**
         * 查询医生
         * */
        Observable<XBaseResponse> queryDoctors(Map<String, Object> map);

    }

    interface View2 extends IView {
        /**
         * 展示结果
         * */
        void showDoctorList(List<DoctorResponseEntity.DoctorEntity> list);
        void showDoctorError(String msg);

    }
}
