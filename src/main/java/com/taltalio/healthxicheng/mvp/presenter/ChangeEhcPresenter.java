package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Loads the family members' cards and switches the current card. A failed load leaves the screen
 * in its no-data state (showSaveResult); a switch reloads the list, after a failure too
 * (showEmptyState / showLoadError).
 */
public class ChangeEhcPresenter extends BasePresenter<FamilyMemberContract.Model, FamilyMemberContract.View2> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ChangeEhcPresenter(FamilyMemberContract.Model model, FamilyMemberContract.View2 rootView) {
        super(model, rootView);
    }

    public void loadFamilyList(Map<String, Object> arg) {
        mModel.queryFamilyMembers(arg)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity != null && entity.isSuccess()) {
                            mRootView.showFamilyMembers(ResponseParser.parseArrayList(entity, FamilyVO.class));
                        } else {
                            mRootView.showSaveResult(entity == null || TextUtils.isEmpty(entity.getRespMsg()) ? "" : entity.getRespMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showSaveResult(t.getMessage());
                    }
                });
    }

    public void updateEhcInfo(Map<String, Object> arg) {
        mModel.saveFamilyMember(arg)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if (entity != null && entity.isSuccess()) {
                            mRootView.showEmptyState();
                        } else {
                            mRootView.showLoadError(entity == null || TextUtils.isEmpty(entity.getRespMsg()) ? "" : entity.getRespMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showLoadError(t.getMessage());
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
