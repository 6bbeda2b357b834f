/*
 * Fetches one health-information record for a detail screen and gives the view either the parsed
 * HealthInfoDTO or an error text. loadHealthInfoDetail builds one RxJava chain. The model call
 * runs on an IO thread, a loading indicator wraps the request, and results arrive on the main
 * thread. The chain is bound to the view's lifecycle, and onDestroy drops the injected helpers
 * after the base cleanup.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.util.ResponseParser;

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

public class HealthInfoDetailPresenter extends BasePresenter<HealthInfoDetailContract.HealthInfoDetailModel2, HealthInfoDetailContract.HealthInfoDetailView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager cacheManager;

    @Inject
    public HealthInfoDetailPresenter(HealthInfoDetailContract.HealthInfoDetailModel2 model, HealthInfoDetailContract.HealthInfoDetailView rootView) {
        super(model, rootView);
    }

    public void loadHealthInfoDetail(final Map<String, Object> reqBody) {
        // The request map goes to the model unchanged. A failure is retried once after two
        // seconds. The second subscribeOn only puts the doOnSubscribe callback on the main thread.
        // retryWhen sits above that hook, so a retry resubscribes only the fetch and showLoading
        // runs once.
        mModel.fetchHealthInfoDetail(reqBody)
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
                        // doFinally fires on success, on error or on disposal, so the indicator is
                        // also hidden when the lifecycle binding cancels the request.
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {

                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response, or a failed one with an empty respMsg, sends an empty
                        // string to the view, and a failed response with text forwards that text.
                        if (entity == null) {
                            mRootView.showDetailError("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showDetailError(entity.getRespMsg());
                            } else {
                                mRootView.showDetailError("");
                            }
                        } else {
                            HealthInfoDTO healthInfoDetailDTO = ResponseParser.parseObject(entity, HealthInfoDTO.class);
                            mRootView.showHealthInfo(healthInfoDetailDTO);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This runs only after the retry is used up. The global handler sees the
                        // throwable first, and then the view gets its message, which may be null.
                        super.onError(t);
                        mRootView.showDetailError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.cacheManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
