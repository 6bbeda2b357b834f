/*
 * The model has four parameter-map queries: the my-menu, menu config and index shortcut queries
 * return Observables of XBaseResponse, while the menu status query returns BaseResponseEntity. The
 * view shows a DataContainerMyMenu, a MedicalIndexDTO list or an index detail message with its
 * entry, plus error, tip and save-error messages. Two more callbacks pair a MedicalIndexDTO with a
 * NetHospital or a FamilyDoctor record, with the same parameter order as the health service
 * contract's callbacks.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainerMyMenu;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 我的功能
 */
public interface MyMenuContract {
    interface Model extends IModel {
        Observable<XBaseResponse> queryMyMenu(Map<String, Object> param);

        Observable<XBaseResponse> queryMenuConfig(Map<String, Object> param);

        Observable<XBaseResponse> queryIndexShortcut(Map<String, Object> param);

        Observable<BaseResponseEntity> queryMenuStatus(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showMenuError(String msg);

        void showMenuTip(String msg);

        void showSaveError(String msg);

        void showMyMenu(DataContainerMyMenu dataContainerMyMenu);

        void showIndexList(List<MedicalIndexDTO> list);

        void showIndexDetail(String msg, MedicalIndexDTO item);

        void showNetHospitalIndex(NetHospitalEntity.NetHospital netHospital, MedicalIndexDTO item);

        void showFamilyDoctorIndex(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO item);
    }
}
