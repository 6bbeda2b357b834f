/*
 * The model runs two parameter-map queries, one for guide entries and one for check items, each
 * returning an Observable of XBaseResponse. The view receives a MedicalGuideDTO list or a Check
 * list, and each list has its own error callback.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Check;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalGuideDTO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 就诊指南
 */
public interface MedicalGuideContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryGuide(Map<String, Object> param);

        Observable<XBaseResponse> queryCheckItems(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showGuideList(List<MedicalGuideDTO> list);

        void showGuideError(String msg);

        void showCheckList(List<Check> list);

        void showCheckError(String msg);

    }
}
