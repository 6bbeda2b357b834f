package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.mvp.model.entity.Check;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalGuideDTO;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 账单: loads the hospitals (medical guides) and, for the chosen one, a page of bills.
 */
@ActivityScope
public class CheckPresenter extends BasePresenter<MedicalGuideContract.Model, MedicalGuideContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public CheckPresenter(MedicalGuideContract.Model model, MedicalGuideContract.View2 rootView) {
        super(model, rootView);
    }

    public void loadMedicalGuides(Map<String, Object> params) {
        mModel.queryGuide(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        List<MedicalGuideDTO> list = entity.isSuccess() ? ResponseParser.parseArrayList(entity, MedicalGuideDTO.class) : null;
                        if (list == null || list.isEmpty()) {
                            mRootView.showGuideError(entity.getRespMsg());
                        } else {
                            mRootView.showGuideList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showGuideError(t.getMessage());
                    }
                });
    }

    public void loadCheckList(Map<String, Object> params) {
        mModel.queryCheckItems(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (!entity.isSuccess()) {
                            mRootView.showCheckError(entity.getRespMsg());
                            return;
                        }
                        List<Check> list = ResponseParser.parseArrayList(entity, Check.class);
                        mRootView.showCheckList(list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showCheckError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
