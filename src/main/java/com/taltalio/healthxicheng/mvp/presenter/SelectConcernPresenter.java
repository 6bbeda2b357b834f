/*
 * Connects the survey view to its model: loadSurvey fetches a survey and hands it to the view, and
 * updateConcern submits one and reports the outcome along with the requested enabled flag. Both
 * methods build the same RxJava chain. The request runs on the io scheduler and is retried once,
 * the loading indicator is shown and hidden on the main thread, and the subscription is bound to
 * the view's lifecycle. Null or unsuccessful responses and stream errors all go to a view error
 * method, with the server message or an empty string.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.SurveyContract.SurveyModel;
import com.taltalio.healthxicheng.contract.SurveyContract.SurveyView;
import com.taltalio.healthxicheng.mvp.model.entity.Survey;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SelectConcernPresenter extends BasePresenter<SurveyModel, SurveyView> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application    application;
	@Inject
	com.jess.arms.http.imageloader.ImageLoader imageLoader;
	@Inject
	com.jess.arms.integration.AppManager appManager;

	@Inject
	public SelectConcernPresenter(SurveyModel model, SurveyView rootView) {
		super(model, rootView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.errorHandler = null;
		this.imageLoader = null;
		this.appManager = null;
		this.application = null;
	}

	public void loadSurvey(Map<String, Object> params) {
		// The second subscribeOn sits below doOnSubscribe, so showLoading runs on the main thread
		// while the request itself stays on io. RetryWithDelay(1, 2) resubscribes once after two
		// seconds, so a request that fails twice reaches onError.
		mModel.fetchSurveys(params)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.retryWhen(new RetryWithDelay(1, 2))
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					mRootView.showLoading();
				}
			})
			.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.doFinally(new Action() {
				@Override
				public void run() throws Exception {
					mRootView.hideLoading();
				}
			})
			.compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
			.subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {
				@Override
				public void onNext(XBaseResponse xBaseResponse) {
					// A null response and an unsuccessful one with a blank message both end as
					// showSubmitError with an empty string, so the view needs its own default
					// text.
					if(null==xBaseResponse){
						mRootView.showSubmitError("");
						return;
					}
					if(!xBaseResponse.isSuccess()){
						//表示异常
						if(!TextUtils.isEmpty(xBaseResponse.getRespMsg())){
							mRootView.showSubmitError(xBaseResponse.getRespMsg());
						}else{
							mRootView.showSubmitError("");
						}
						return;
					}

					Survey data= ResponseParser.parseObject(xBaseResponse,Survey.class);
					mRootView.showSurvey(data);
				}

				@Override
				public void onError(Throwable t) {
					// super.onError passes the throwable to RxErrorHandler first; getMessage may
					// be null for exceptions built without a message.
					super.onError(t);
					mRootView.showSubmitError(t.getMessage());
				}
			});
	}

	/**
	 * enable is carried through unchanged, so every outcome, including null, failed and errored
	 * responses, tells the view which toggle state was requested. Only a successful response
	 * reaches setSurveyEnabled.
	 */
	public void updateConcern(Map<String, Object> params, final boolean enable) {

		mModel.submitSurvey(params)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.retryWhen(new RetryWithDelay(1, 2))
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {
					mRootView.showLoading();

				}
			})
			.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.doFinally(new Action() {
				@Override
				public void run() throws Exception {
					mRootView.hideLoading();
				}
			})
			.compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
			.subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {

				@Override
				public void onNext(XBaseResponse xBaseResponse) {
					if(null==xBaseResponse){
						mRootView.showSurveyState("",enable);
						return;
					}
					if(!xBaseResponse.isSuccess()){
						//表示异常
						if(!TextUtils.isEmpty(xBaseResponse.getRespMsg())){
							mRootView.showSurveyState(xBaseResponse.getRespMsg(),enable);
						}else{
							mRootView.showSurveyState("",enable);
						}
						return;
					}

					mRootView.setSurveyEnabled(enable);

				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);

					mRootView.showSurveyState(t.getMessage(),enable);
				}
			});
	}
}
