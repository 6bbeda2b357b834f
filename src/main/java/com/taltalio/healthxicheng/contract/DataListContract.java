/*
 * The model both queries and submits data through parameter maps, each returning an Observable of
 * BaseResponseEntity rather than XBaseResponse. The view shows a DataContainer, an empty state, a
 * load error or a submit failure message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;

import io.reactivex.Observable;

import java.util.Map;

public interface DataListContract {
    interface Model extends IModel {

        Observable<BaseResponseEntity> queryData(Map<String, Object> param);

        Observable<BaseResponseEntity> submitData(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showData(DataContainer dataContainer);

        void showDataError(String msg);

        void showEmptyData();

        void showSubmitFailure(String msg);

    }
}
