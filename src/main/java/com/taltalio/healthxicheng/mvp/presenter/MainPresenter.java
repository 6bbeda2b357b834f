/*
 * Loads two kinds of server data for the main screen. loadDictionaries reads a list of Dictionary
 * entries from queryForm. It stores hotline text through ToastUtils2 and passes privacy-policy
 * keys to the view. loadNetHospital calls submitForm, parses a NetHospital and gives its session
 * id to showFormMessage, or reports failure through showFormError. Both methods run the request on
 * an io thread, retry once after two seconds, deliver on the main thread and are bound to the
 * view's lifecycle. Neither shows a loading indicator.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import app.cache.ToastUtils2;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.TextResultContract;
import com.taltalio.healthxicheng.mvp.model.entity.Dictionary;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MainPresenter
        extends BasePresenter<TextResultContract.Model, TextResultContract.View2> {
    /**
     * Handed to each ErrorHandleSubscriber so that failures reach the shared error handler.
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
    public MainPresenter(TextResultContract.Model model, TextResultContract.View2 rootView) {
        super(model, rootView);
    }


    /**
     * 加载字典
     *
     * */
    public void loadDictionaries(Map<String, Object> params) {
        // Its doOnSubscribe and doFinally bodies are empty, so dictionaries load without a loading
        // indicator.
        mModel.queryForm(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {

            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
            @Override
            public void onNext(XBaseResponse entity) {
                // Only a non-null successful response is handled. A failed or null one produces no
                // call to the view or to ToastUtils2.
                if (entity != null && entity.isSuccess()) {
                    List<Dictionary> dictionaryList = ResponseParser.parseArrayList(entity, Dictionary.class);
                    // Each entry is checked on its own. Several matching entries each trigger
                    // their own call, in list order.
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        if (TextUtils.equals(dictionaryList.get(i).getType(), "EHC_PORTAL_HOTLINE_WORK")) {
                            // A hotline entry whose name contains 时间 becomes a remark made of name
                            // and value joined by one space. For example, name "A时间" with value
                            // "9-17" gives "A时间 9-17". Any other hotline entry, including one with
                            // an empty name, passes only its value as the phone.
                            if (!StringUtils2.isEmpty(dictionaryList.get(i).getName()) && dictionaryList.get(i).getName().contains("时间"))
                            {
                                ToastUtils2.setTechSupportPhoneRemark(dictionaryList.get(i).getName() + " " + dictionaryList.get(i).getValue());
                            } else {
                                ToastUtils2.setTechSupportPhone(dictionaryList.get(i).getValue());
                            }
                        } else if (TextUtils.equals(dictionaryList.get(i).getType(), "PRIVACY_POLICY")) {
                            // A PRIVACY_POLICY entry hands its key, not its value, to the view.
                            mRootView.showFormSuccess(dictionaryList.get(i).getKey());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures go only to the error handler, and the view is never told that
                // dictionaries failed.
                super.onError(t);
            }
        });
    }


    /**
     * 加载互联网医院
     */
    public void loadNetHospital(Map<String, Object> params) {
        // The threading and retry match loadDictionaries, and again no loading indicator is shown.
        mModel.submitForm(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new RetryWithDelay(1, 2)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.disposables.Disposable disposable) throws Exception {

            }
        }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<XBaseResponse>(mErrorHandler) {
            @Override
            public void onNext(XBaseResponse entity) {
                // A null response, an unsuccessful one or an unparseable success all end in
                // showFormError. The message is empty unless respMsg is non-blank.
                if (entity == null) {
                    mRootView.showFormError("");
                } else if (!entity.isSuccess()) {
                    if (!TextUtils.isEmpty(entity.getRespMsg())) {
                        mRootView.showFormError(entity.getRespMsg());
                    } else {
                        mRootView.showFormError("");
                    }
                } else {
                    NetHospitalEntity.NetHospital netHospital = ResponseParser.parseObject(entity, NetHospitalEntity.NetHospital.class);
                    // A success whose payload parses to null counts as a failure with an empty
                    // message.
                    if (netHospital == null) {
                        mRootView.showFormError("");
                    } else {
                        // Only the parsed session id reaches the view, not the whole NetHospital
                        // object.
                        mRootView.showFormMessage(netHospital.getIhpSessionId());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After the handler has seen the throwable, its message, possibly null, is shown
                // as a form error.
                mRootView.showFormError(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown before clearing the injected helpers.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mImageLoader = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
