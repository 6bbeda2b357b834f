/*
 * The model loads and saves family members through parameter maps, each returning an Observable of
 * XBaseResponse. The view splits loading into three outcomes, a FamilyVO list, an empty state or
 * an error, and has one callback for the save result.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 家庭成员
 */
public interface FamilyMemberContract {
    interface Model extends IModel {

        Observable<XBaseResponse> queryFamilyMembers(Map<String, Object> param);

        Observable<XBaseResponse> saveFamilyMember(Map<String, Object> param);
    }

    interface View2 extends IView {

        void showFamilyMembers(List<FamilyVO> list);
        void showEmptyState();
        void showLoadError(String msg);

        void showSaveResult(String msg);
    }
}
