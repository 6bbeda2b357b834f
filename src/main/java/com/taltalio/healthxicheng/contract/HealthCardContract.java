/*
 * The model has four calls over parameter maps, all returning Observables of XBaseResponse: query
 * and save health status, query card records and query an Ehc code. The view has data callbacks
 * for a HealthStatusEntity.Param, a FamilyVO list, a CardRecordEntity.Param and an
 * EhcEntity.Qrcode, and four separate error callbacks, one declared after each of these.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecordEntity;
import com.taltalio.healthxicheng.mvp.model.entity.EhcEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;
import com.taltalio.healthxicheng.mvp.model.entity.HealthStatusEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 电子健康卡
 */
public interface HealthCardContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryHealthStatus(Map<String, Object> param);

        Observable<XBaseResponse> queryCardRecords(Map<String, Object> map);

        Observable<XBaseResponse> queryEhcCode(Map<String, Object> map);

        Observable<XBaseResponse> saveHealthStatus(Map<String, Object> map);

    }

    interface View2 extends IView {

        void showHealthStatus(HealthStatusEntity.Param param);

        void showStatusError(String msg);

        void showFamilyList(List<FamilyVO> list);

        void showCardError(String msg);

        void showCardRecord(CardRecordEntity.Param param);

        void showQueryError(String msg);

        void showQrcode(EhcEntity.Qrcode qrcode);

        void showEhcError(String msg);
    }
}
