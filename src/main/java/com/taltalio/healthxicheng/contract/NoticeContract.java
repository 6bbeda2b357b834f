/*
 * The model lists notices, fetches a notice detail, marks a notice read and queries a hospital
 * notice, all as Observables of XBaseResponse built from parameter maps. The view shows an empty
 * state, a Notice list, a single Notice detail, an update message tied to a Notice, an error
 * message, or a NetHospital paired with a Notice.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NoticeContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryNoticeList(Map<String, Object> param);

        Observable<XBaseResponse> queryNoticeDetail(Map<String, Object> param);

        Observable<XBaseResponse> markNoticeRead(Map<String, Object> param);

        Observable<XBaseResponse> queryHospitalNotice(Map<String, Object> param);
    }

    interface View2 extends IView {
        void showEmptyNotice();

        void showNoticeList(List<Notice> list);

        void showNoticeDetail(Notice item);

        void showNoticeUpdate(String msg, Notice item);

        void showNoticeError(String msg);

        void showHospitalNotice(NetHospitalEntity.NetHospital netHospital, Notice notice);
    }
}
