/*
 * Loads a list of health-information records and gives the view either the parsed list or an error
 * text. loadHealthInfo runs the fetch on an IO thread, retries once after two seconds, delivers on
 * the main thread and is bound to the view's lifecycle. Its subscribe and finally hooks are empty,
 * so this request shows and hides no loading indicator.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HealthInfoContract;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.ArrayList;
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

public class HealthInfoPresenter extends BasePresenter<HealthInfoContract.HealthInfoModel2, HealthInfoContract.HealthInfoView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager cacheManager;

    @Inject
    public HealthInfoPresenter(HealthInfoContract.HealthInfoModel2 model, HealthInfoContract.HealthInfoView rootView) {
        super(model, rootView);
    }

    public void loadHealthInfo(final Map<String, Object> reqBody) {
        // The model call stays on the IO scheduler. The later subscribeOn only sets the thread for
        // the empty doOnSubscribe hook.
        mModel.fetchHealthInfo(reqBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {

                    @Override
                    public void onNext(XBaseResponse entity) {
                        // A null response, or a failed one with an empty respMsg, leads to
                        // showErrorMessage with an empty string, and a failed response with text
                        // forwards that text.
                        if (entity == null) {
                            mRootView.showErrorMessage("");
                        } else if (!entity.isSuccess()) {
                            if (!TextUtils.isEmpty(entity.getRespMsg())) {
                                mRootView.showErrorMessage(entity.getRespMsg());
                            } else {
                                mRootView.showErrorMessage("");
                            }
                        } else {
                            // Only a successful response is parsed, as a list of HealthInfoDTO
                            // that is handed over whole.
                            ArrayList<HealthInfoDTO> healthInfoList = ResponseParser.parseArrayList(entity, HealthInfoDTO.class);
                            mRootView.showHealthInfoList(healthInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // This is called once the single retry has also failed. The global
                        // RxErrorHandler handles the throwable first, and then the view shows its
                        // message.
                        super.onError(t);
                        mRootView.showErrorMessage(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected helpers once the base presenter has torn down.
        this.errorHandler = null;
        this.cacheManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
