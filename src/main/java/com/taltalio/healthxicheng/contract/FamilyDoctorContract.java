/*
 * The model signs and cancels a family doctor, lists doctors, fetches one doctor's detail and
 * lists that doctor's services, each from a parameter map. Only the detail query returns an
 * Observable of BaseResponseEntity, and the other four return XBaseResponse. The view has a result
 * and an error callback for signing, for doctor info and for the service list, plus single
 * callbacks for organisation info, doctor detail and cancellation. showIndexResult passes a
 * MedicalIndexDTO entry and a from string along with its message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorInfo;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.OrgInfoEntity;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 家庭医生
 */
public interface FamilyDoctorContract {
    interface Model extends IModel {

        Observable<XBaseResponse> signFamilyDoctor(Map<String, Object> param);

        Observable<XBaseResponse> queryDoctorList(Map<String, Object> param);

        Observable<BaseResponseEntity> queryDoctorDetail(Map<String, Object> param);

        Observable<XBaseResponse> cancelSign(Map<String, Object> param);

        Observable<XBaseResponse> queryDoctorServices(Map<String, Object> param);
    }

    interface View2 extends IView {
        void showOrgInfo(OrgInfoEntity.OrgInfo orgInfo);

        void showSignError(String msg);

        void showSignResult(String status);

        void showDoctorInfo(FamilyDoctorInfo doctorInfo);

        void showDoctorError(String msg);

        void showDoctorDetail(FamilyDoctorEntity.FamilyDoctor familyDoctor);

        void showIndexResult(String msg, MedicalIndexDTO item, String from);

        void showServiceList(List<ServiceHeader> list);

        void showServiceError(String msg);

        void showCancelResult(String msg);
    }
}
