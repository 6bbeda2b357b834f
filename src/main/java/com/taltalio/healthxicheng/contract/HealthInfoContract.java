/*
 * Links a view that shows a list of HealthInfoDTO items or an error text to a model whose one call
 * maps request parameters to an Observable of XBaseResponse.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public interface HealthInfoContract {
    interface HealthInfoView extends IView {
        void showHealthInfoList(List<HealthInfoDTO> healthInfoDTOList);
        void showErrorMessage(String msg);
    }

    interface HealthInfoModel2 extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchHealthInfo(Map<String, Object> params);
    }
}
