/*
 * Defines the detail screen's view and model. The view shows one HealthInfoDTO or an error text,
 * and the model turns a parameter map into an Observable of XBaseResponse for that single item.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;

import java.util.Map;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 健康资讯详情
 * </pre>
 */
public interface HealthInfoDetailContract {
    interface HealthInfoDetailView extends IView {
        void showHealthInfo(HealthInfoDTO healthInfoDTO);
        void showDetailError(String msg);
    }

    interface HealthInfoDetailModel2 extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchHealthInfoDetail(Map<String, Object> params);
    }
}
