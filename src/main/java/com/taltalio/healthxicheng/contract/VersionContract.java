/*
 * Pairs a view that shows one Version or an error text with a model whose one call maps a
 * parameter map to an Observable of XBaseResponse.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Version;

import java.util.Map;

import io.reactivex.Observable;

public interface VersionContract {
    interface VersionView extends IView {
        void showVersion(Version version);
        void showVersionError(String msg);
    }

    interface VersionModel extends IModel {
        //获取数据
        Observable<XBaseResponse> fetchVersion(Map<String, Object> params);
    }
}
