package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import androidx.annotation.j0;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.e0;
import io.reactivex.z;
import io.reactivex.annotations.e_2;
import io.reactivex.functions.Function;

/**
 * Home page model. Every fetch method hands its params map unchanged to one ApiService method and
 * returns that stream with no processing of its own.
 */
public class HomePageModel extends BaseModel implements HomeContract.HomeModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public HomePageModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public z<XBaseResponse> fetchHealthInfoPro(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiL(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<BaseResponseEntity> fetchConfig(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiQ(params))
                .l2(new Function<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        return observable;
                    }
                });

    }

    @Override
    public z<XBaseResponse> fetchServiceList(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiS(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> fetchFamilyDoctors(Map<String, Object> params) {

        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerA(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> fetchMedicalIndexes(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerB(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> fetchNetHospitals(Map<String, Object> params) {

        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerE(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@j0 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<XBaseResponse> fetchHealthInfoDetail(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerI(params))
                .l2(new Function<z<XBaseResponse>, e0<XBaseResponse>>() {
                    @Override
                    public e0<XBaseResponse> apply(@e_2 z<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public z<BaseResponseEntity> fetchUserInfo(Map<String, Object> params) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerJ(params))
                .l2(new Function<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

}
