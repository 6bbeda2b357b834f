/*
 * The model lists, submits, fetches the detail of and deletes index entries, all through parameter
 * maps; the detail call alone returns an Observable of BaseResponseEntity and the other three
 * return XBaseResponse. The view shows the list as a DataContainer or an error, a detail message
 * with its entry, or a delete result, and has two callbacks that pair a MedicalIndexDTO with
 * either a NetHospital or a FamilyDoctor record.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface HealthServiceContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryIndexList(Map<String, Object> param);

        Observable<XBaseResponse> submitIndex(Map<String, Object> param);

        Observable<BaseResponseEntity> queryIndexDetail(Map<String, Object> param);

        Observable<XBaseResponse> deleteIndex(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showIndexList(DataContainer dataContainer);

        void showIndexError(String msg);

        void showNetHospital(NetHospitalEntity.NetHospital netHospital, MedicalIndexDTO item);

        void showIndexDetail(String msg, MedicalIndexDTO item);

        void showDeleteResult(String msg);

        void showFamilyDoctor(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO item);
    }
}
