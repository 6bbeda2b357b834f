/*
 * Describes the medical index screen. The model has five fetch calls, each mapping a parameter map
 * to an Observable of XBaseResponse. The view shows index lists, index names, the detail for one
 * named index, or an index paired with either a family doctor or a net hospital.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface MedicalIndexContract {
    interface MedicalIndexView extends IView {
        void showMedicalIndexes(List<MedicalIndexDTO> medicalIndexDTOList);
        /**
         * The doctor and index come in one call, and showNetHospitalIndex below does the same for
         * a hospital.
         */
        void showFamilyDoctorIndex(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO medicalIndexDTO);
        void showNetHospitalIndex(NetHospitalEntity.NetHospital netHospital, MedicalIndexDTO medicalIndexDTO);
        /**
         * Gives the family doctor path its own error callback, separate from showLoadError.
         */
        void showFamilyDoctorError(String msg);
        void showLoadError(String msg);
        void showWarning(String msg);
        void showIndexNames(List<String> indexNames);
        void showIndexDetail(String indexName, MedicalIndexDTO medicalIndexDTO);
    }

    interface MedicalIndexModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchFamilyDoctors(Map<String, Object> params);
        Observable<XBaseResponse> fetchNetHospitals(Map<String, Object> params);
        Observable<XBaseResponse> fetchMedicalIndexes(Map<String, Object> params);
        Observable<XBaseResponse> fetchHealthIndexes(Map<String, Object> params);
        Observable<XBaseResponse> fetchIndexTypes(Map<String, Object> params);
    }
}
