/*
 * Defines the version list screen. The view shows a list of Version entries or an error message,
 * and the model fetches that list from a parameter map as an Observable of XBaseResponse.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Version;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 版本列表
 * </pre>
 */
public interface VersionListContract {
    interface VersionListView extends IView {
        void showVersionList(List<Version> versionEntityList);
        void showErrorMessage(String msg);
    }

    interface VersionListModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchVersionList(Map<String, Object> params);
    }
}
