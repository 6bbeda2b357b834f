/*
 * Model for the confirmation-info page: submitAction sends its params map through requestUnifyApiA
 * on the repository manager's Retrofit service and returns that call's Observable behind an
 * identity flatMap. onDestroy, declared before submitAction here, clears the injected Gson and
 * Application after the base teardown.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.ActionResultContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 确认信息页Model.
 */
public class ConfirmationInfoModel  extends BaseModel implements ActionResultContract.Model {

  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public ConfirmationInfoModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<XBaseResponse> submitAction(Map<String, Object> params) {
    // The action's outcome arrives as the XBaseResponse from requestUnifyApiA, and any error is
    // delivered to the subscriber unchanged.
    return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiA(params))
        .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
          @Override
          public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> o) throws Exception {
            return o;
          }
        });
  }
}
