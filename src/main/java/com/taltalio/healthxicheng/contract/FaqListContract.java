/*
 * The model fetches the hot FAQ entries from a parameter map as an Observable of XBaseResponse,
 * and the view receives either the resulting Faq list or an error message string.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface FaqListContract {

    interface Model extends IModel {

        Observable<XBaseResponse> queryHotFaq(Map<String, Object> map);

    }

    interface View2 extends IView {
        /**
         * 展示结果
         */
        void showHotFaqList(List<Faq> list);

        void showHotFaqError(String msg);

    }
}
