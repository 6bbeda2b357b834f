/*
 * Drives the settings view through four requests to the model: a version-history lookup, a
 * preference query that checks one push setting, a check that passes a file URI on, and a report
 * that triggers an install prompt. Each method builds the same RxJava chain: the request runs on
 * the io scheduler with one retry after two seconds, results are delivered on the main thread, and
 * the subscription is bound to the view's lifecycle. Every failure, whether a null response, an
 * unsuccessful one or a stream error, goes to a method-specific view error call with the server
 * message or an empty string.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.UpdateContract.UpdateModel;
import com.taltalio.healthxicheng.contract.UpdateContract.UpdateView;
import com.taltalio.healthxicheng.mvp.model.entity.PreferSettingResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.util.ResponseParser;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Activity scope makes the Dagger component reuse one instance for the lifetime of the activity's
 * component.
 */
@com.jess.arms.di.scope.ActivityScope
public class SettingPresenter extends BasePresenter<UpdateModel, UpdateView> {
	@Inject
	RxErrorHandler errorHandler;
	@Inject
	Application    application;
	@Inject
	com.jess.arms.integration.AppManager appManager;
	@Inject
	com.jess.arms.http.imageloader.ImageLoader imageLoader;


	@Inject
	public SettingPresenter(UpdateModel model, UpdateView rootView) {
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

	/**
	 * Unlike the other methods, both loading hooks here are empty, so the version lookup runs
	 * without showing or hiding the loading indicator.
	 */
	public void loadVersion(Map<String, Object> params) {
		mModel.fetchVersionHistory(params)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.retryWhen(new RetryWithDelay(1, 2))
			.doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public void accept(Disposable disposable) throws Exception {

				}
			})
			.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.doFinally(new Action() {
				@Override
				public void run() throws Exception {

				}
			})
			.compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
			.subscribe(new ErrorHandleSubscriber<XBaseResponse>(errorHandler) {

				@Override
				public void onNext(XBaseResponse baseResponse) {
					if(null==baseResponse){
						mRootView.showDownloadError("");
						return;
					}
					if(!baseResponse.isSuccess()){
						if(!TextUtils.isEmpty(baseResponse.getRespMsg())){
							mRootView.showDownloadError(baseResponse.getRespMsg());
						}else{
							mRootView.showDownloadError("");
						}
						return;
					}
					// On success the response payload is read as a Version and handed to
					// showUpdateInfo.
					Version updateInfo= ResponseParser.parseObject(baseResponse,Version.class);
					mRootView.showUpdateInfo(updateInfo);

				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					mRootView.showDownloadError(t.getMessage());
				}
			});

	}

	public void loadPushSetting(Map<String, Object> params) {
		// The response is read as a list of preference entries. The view gets dismissUpdateDialog
		// only when the entry keyed phrDocPush exists and its value is exactly the string true.
		mModel.downloadApk(params)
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
				public void onNext(XBaseResponse baseResponse) {
					if(null==baseResponse){
						mRootView.showInstallError("");
						return;
					}
					if(!baseResponse.isSuccess()){
						if(!TextUtils.isEmpty(baseResponse.getRespMsg())){
							mRootView.showInstallError(baseResponse.getRespMsg());
						}else{
							mRootView.showInstallError("");
						}
						return;
					}

					List<PreferSettingResponseEntity.Param> params=ResponseParser.parseArrayList(baseResponse, PreferSettingResponseEntity.Param.class);
					// A null or empty list ends here with showInstallError and an empty message.
					if(null==params||params.size()<=0){
						mRootView.showInstallError("");
						return;
					}

					// index keeps -1 when no entry matches. With entries [notify=true,
					// phrDocPush=true] the loop stops at i = 1, and only the first matching key is
					// used.
					int index=-1;
					//定位
					for(int i=0;i<params.size();i++){
						if(TextUtils.equals(params.get(i).getPreferenceKey(),"phrDocPush")){
							index=i;
							break;
						}
					}
					// A missing key is reported the same way as a failed response, with an empty
					// message.
					if(index<=-1||index>=params.size()){
						mRootView.showInstallError("");
						return;
					}

					// only a "true" push preference counts as enabled
					if(!TextUtils.equals(params.get(index).getPreferenceValue(),"true")){
						// A value of false, null or any other text, such as TRUE, fails the check
						// because TextUtils.equals compares exactly.
						mRootView.showInstallError("");
						return;
					}
					mRootView.dismissUpdateDialog();
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					mRootView.showInstallError(t.getMessage());
				}
			});
	}

	/**
	 * fileUri is not sent with the request. The subscriber holds it and passes it to
	 * showDownloadProgress only after a successful response, so a failed check never starts the
	 * view's progress with it.
	 */
	public void submitInfo(Map<String, Object> params, final String fileUri) {
		mModel.checkVersion(params)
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
						mRootView.showUpdateError("");
						return;
					}
					if(!xBaseResponse.isSuccess()){
						//表示异常
						if(!TextUtils.isEmpty(xBaseResponse.getRespMsg())){
							mRootView.showUpdateError(xBaseResponse.getRespMsg());
						}else{
							mRootView.showUpdateError("");
						}
						return;
					}

					mRootView.showDownloadProgress(fileUri);
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);

					// super.onError hands the throwable to RxErrorHandler before the view shows
					// its message, which may be null.
					mRootView.showUpdateError(t.getMessage());
				}
			});

	}

	/**
	 * A successful report leads to showInstallPrompt; every failure path, including a stream
	 * error, goes to showTip instead.
	 */
	public void submitSettings(Map<String, Object> params) {
		mModel.reportUpdate(params)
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
				public void onNext(XBaseResponse baseResponse) {
					if(null==baseResponse){
						mRootView.showTip("");
						return;
					}
					if(!baseResponse.isSuccess()){
						//表示异常
						if(!TextUtils.isEmpty(baseResponse.getRespMsg())){
							mRootView.showTip(baseResponse.getRespMsg());
						}else{
							mRootView.showTip("");
						}
						return;
					}

					mRootView.showInstallPrompt();
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					mRootView.showTip(t.getMessage());
				}
			});
	}
}
