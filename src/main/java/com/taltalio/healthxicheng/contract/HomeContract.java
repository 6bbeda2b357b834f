/*
 * Gathers the home screen's callbacks and data calls. The view covers medical indexes, service
 * headers, a family doctor, health info, a badge count and several kinds of text message. The
 * model exposes eight fetches keyed by parameter maps. Six of them return Observable of
 * XBaseResponse, while fetchConfig and fetchUserInfo return Observable of BaseResponseEntity, so
 * their results are read as a different response type.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoPro;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface HomeContract {
    interface HomeView extends IView {
        void showHomePageMessage(String msg);
        void showMedicalIndexList(List<MedicalIndexDTO> medicalIndexDTOList);
        void showMedicalIndexes(List<MedicalIndexDTO> medicalIndexDTOList);
        void showSuccess(String msg);
        /**
         * Takes only an int count, so the view receives the number and not the list behind it.
         */
        void showBadgeCount(int consultCount);
        void showLoadError(String msg);
        void showFailure(String msg);
        void showNotice(String msg);
        void showWarning(String msg);
        void showErrorMessage(String msg);
        void showSavedMessage(String msg);
        void showServiceHeaders(List<ServiceHeader> serviceHeaders);
        void showEmptyState();
        /**
         * The doctor and the index it relates to arrive together in one call.
         */
        void showFamilyDoctor(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO medicalIndexDTO);
        void showIndexDetail(String indexName, MedicalIndexDTO medicalIndexDTO);
        /**
         * Has the same arguments as showIndexDetail, so the caller chooses which view routine
         * renders the index.
         */
        void showIndexDetailText(String indexName, MedicalIndexDTO medicalIndexDTO);
        /**
         * Takes a HealthInfoPro, not the HealthInfoDTO used by the health info contracts.
         */
        void showHealthInfo(HealthInfoPro healthInfoDTO);
    }

    interface HomeModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchHealthInfoPro(Map<String, Object> params);
        Observable<XBaseResponse> fetchServiceList(Map<String, Object> params);
        /**
         * Returns BaseResponseEntity rather than XBaseResponse, as fetchUserInfo below also does.
         */
        Observable<BaseResponseEntity> fetchConfig(Map<String, Object> params);
        Observable<XBaseResponse> fetchFamilyDoctors(Map<String, Object> params);
        Observable<XBaseResponse> fetchMedicalIndexes(Map<String, Object> params);
        Observable<XBaseResponse> fetchNetHospitals(Map<String, Object> params);
        Observable<XBaseResponse> fetchHealthInfoDetail(Map<String, Object> params);
        Observable<BaseResponseEntity> fetchUserInfo(Map<String, Object> params);
    }
}
