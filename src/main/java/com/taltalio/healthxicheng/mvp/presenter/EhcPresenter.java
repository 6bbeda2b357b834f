package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.f_2;
import com.jess.arms.e.j_2;
import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.contract.HealthCardContract;
import com.taltalio.healthxicheng.mvp.model.entity.CardRecordEntity;
import com.taltalio.healthxicheng.mvp.model.entity.EhcEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyVO;
import com.taltalio.healthxicheng.mvp.model.entity.HealthStatusEntity;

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

/**
 * Each load method issues one request through c and reports failures through its own error
 * callback on the view.
 */
public class EhcPresenter extends BasePresenter<HealthCardContract.Model, HealthCardContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    c_2 imageLoader;
    @Inject
    f_2 appManager;

    @Inject
    public EhcPresenter(HealthCardContract.Model model, HealthCardContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Fetches the card QR code through c.queryEhcCode. No loading indicator is shown for this
     * request, and errors, including a null response, go to showCardError.
     */
    public void loadQrcode(Map<String, Object> arg) {
        c.queryEhcCode(arg)
                .J5(Schedulers.d())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // no loading indicator for this request
                    }
                })
                .J5(AndroidSchedulers.mainThread())
                .b4(AndroidSchedulers.mainThread())
                .Q1(new Action() {
                    // This is empty to match the empty subscribe hook. Add the show and hide calls
                    // together if an indicator is wanted.
                    @Override
                    public void run() throws Exception {
                    }
                })
                .s0(j_2.b(d))
                .c(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            d.showCardError("");
                        } else {
                            if(entity.isSuccess()) {
                                EhcEntity.Qrcode code = ResponseParser.parseObject(entity, EhcEntity.Qrcode.class);
                                d.showQrcode(code);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    d.showCardError(entity.getRespMsg());
                                } else {
                                    d.showCardError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // getMessage() can be null, so the error text may be null rather than
                        // empty.
                        d.showCardError(t.getMessage());
                    }
                });
    }

    /**
     * Sends arg to c.saveHealthStatus and shows the parsed HealthStatusEntity.Param. Errors go to
     * showStatusError, with an empty string when the server gives no message.
     */
    public void loadHealthStatus(Map<String, Object> arg) {
        c.saveHealthStatus(arg)
                .J5(Schedulers.d())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        d.showLoading();
                    }
                })
                .J5(AndroidSchedulers.mainThread())
                .b4(AndroidSchedulers.mainThread())
                .Q1(new Action() {
                    @Override
                    public void run() throws Exception {
                        d.hideLoading();
                    }
                })
                .s0(j_2.b(d))
                .c(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            d.showStatusError("");
                        } else {
                            if(entity.isSuccess()) {
                                HealthStatusEntity.Param bean = ResponseParser.parseObject(entity, HealthStatusEntity.Param.class);
                                d.showHealthStatus(bean);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    d.showStatusError(entity.getRespMsg());
                                } else {
                                    d.showStatusError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        d.showStatusError(t.getMessage());
                    }
                });
    }

    /**
     * Calls c.queryHealthStatus and shows the result parsed as CardRecordEntity.Param. It runs
     * without a loading indicator and reports errors through showEhcError.
     */
    public void loadCardRecord(Map<String, Object> arg) {
        c.queryHealthStatus(arg)
                .J5(Schedulers.d())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // no loading indicator for this request
                    }
                })
                .J5(AndroidSchedulers.mainThread())
                .b4(AndroidSchedulers.mainThread())
                .Q1(new Action() {
                    // This is empty because nothing was shown on subscribe.
                    @Override
                    public void run() throws Exception {
                    }
                })
                .s0(j_2.b(d))
                .c(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            d.showEhcError("");
                        } else {
                            if(entity.isSuccess()) {
                                CardRecordEntity.Param param = ResponseParser.parseObject(entity, CardRecordEntity.Param.class);
                                d.showCardRecord(param);
                            } else {
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    d.showEhcError(entity.getRespMsg());
                                } else {
                                    d.showEhcError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        d.showEhcError(t.getMessage());
                    }
                });
    }

    /**
     * Calls c.queryCardRecords and passes the parsed FamilyVO list to showFamilyList, with loading
     * shown for the whole call. Errors go to showQueryError.
     */
    public void loadFamilyMembers(Map<String, Object> arg) {
        c.queryCardRecords(arg)
                .J5(Schedulers.d())
                .retryWhen(new RetryWithDelay(1, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        d.showLoading();
                    }
                })
                .J5(AndroidSchedulers.mainThread())
                .b4(AndroidSchedulers.mainThread())
                .Q1(new Action() {
                    @Override
                    public void run() throws Exception {
                        d.hideLoading();
                    }
                })
                .s0(j_2.b(d))
                .c(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
                    @Override
                    public void onNext(XBaseResponse entity) {
                        if(entity == null) {
                            d.showQueryError("");
                        } else {
                            if(entity.isSuccess()) {
                                ArrayList<FamilyVO> arrayList = ResponseParser.parseArrayList(entity, FamilyVO.class);
                                d.showFamilyList(arrayList);
                            } else {
                                // The server message is used when present. Otherwise the view gets
                                // an empty string.
                                if(!TextUtils.isEmpty(entity.getRespMsg())) {
                                    d.showQueryError(entity.getRespMsg());
                                } else {
                                    d.showQueryError("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        d.showQueryError(t.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The injected references are cleared after the base teardown. None of them may be used
        // once the presenter is destroyed.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
