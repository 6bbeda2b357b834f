/*
 * The model queries FAQ categories and FAQ entries with parameter maps, both as Observables of
 * XBaseResponse. The view shows the category list and an entry list tagged with its category name;
 * showFaqMessage also takes a category name, while showFaqError takes an error message.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;
import com.taltalio.healthxicheng.mvp.model.entity.FaqCategory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public interface FaqContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryFaqList(Map<String, Object> param);

        Observable<XBaseResponse> queryFaqCategory(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showFaqCategories(List<FaqCategory> list);

        void showFaqList(List<Faq> list, String categoryName);

        void showFaqMessage(String categoryName);

        void showFaqError(String msg);

    }
}
