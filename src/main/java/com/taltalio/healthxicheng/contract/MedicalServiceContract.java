/*
 * All three model queries, for service items, medical indexes and service headers, take parameter
 * maps and return Observables of BaseResponseEntity. The view shows a MedicalIndexDTO list, a
 * ServiceHeader list or an empty index state, and has separate callbacks for load, submit and
 * delete error messages.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MedicalServiceContract {
    interface Model extends IModel {

        Observable<BaseResponseEntity> queryServiceItems(Map<String, Object> param);

        Observable<BaseResponseEntity> queryMedicalIndex(Map<String, Object> param);

        Observable<BaseResponseEntity> queryServiceHeader(Map<String, Object> param);
    }

    interface View2 extends IView {
        void showMedicalIndexList(List<MedicalIndexDTO> list);

        void showServiceHeaders(List<ServiceHeader> list);

        void showEmptyIndex();

        void showLoadError(String errorMsg);

        void showSubmitError(String msg);

        void showDeleteError(String msg);
    }
}
