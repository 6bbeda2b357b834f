/*
 * Drives the one request of a login screen. login sends the caller's parameters through the
 * model's querySurvey call and reports the outcome to the View2. The call runs on an io thread,
 * and the loading indicator is shown on subscribe and hidden when the stream ends. Results arrive
 * on the main thread. A successful response becomes an IsToConcernSurvey passed to showSurvey, and
 * every other outcome ends in showSubmitResult with a message that may be empty.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.mvp.model.entity.IsToConcernSurvey;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LoginPresenter
        extends BasePresenter<ConcernSurveyContract.Model, ConcernSurveyContract.View2> {
    /**
     * Passed to the subscriber so stream errors go through the shared RxErrorHandler before the
     * view hears of them.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader mImageLoader;
    @Inject
    com.jess.arms.integration.AppManager mAppManager;

    @Inject
    public LoginPresenter(ConcernSurveyContract.Model model, ConcernSurveyContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The order of operators matters. The first subscribeOn puts the request on an io thread, and
     * the later subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main
     * thread. RetryWithDelay(1, 2) resubscribes once, two seconds after a failure, before the
     * error passes on. doFinally hides the indicator on success, error or disposal, and
     * bindToLifecycle ends the stream with the view.
     */
    public void login(Map<String, Object> params) {
        mModel.querySurvey(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {
                mRootView.showLoading();
            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        mRootView.hideLoading();
                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
            @Override
            public void onNext(XBaseResponse entity) {
                // A null response gives an empty message. An unsuccessful one gives its respMsg,
                // or an empty string when that is blank. Only a success is parsed into a survey.
                if (entity == null) {
                    mRootView.showSubmitResult("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showSubmitResult(entity.getRespMsg());
                    } else {
                        mRootView.showSubmitResult("");
                    }
                } else {
                    IsToConcernSurvey survey = ResponseParser.parseObject(entity, IsToConcernSurvey.class);
                    mRootView.showSurvey(survey);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // The view gets the throwable's message, which can be null.
                mRootView.showSubmitResult(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // After the base teardown, clears the injected helpers so the finished presenter keeps no
        // reference to them.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
