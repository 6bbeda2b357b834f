package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.annotations.e_2;
import io.reactivex.e0;
import io.reactivex.s0.o;
import io.reactivex.z;

/**
 * Model for the medical service screen. Its three queries each pass straight to the ApiService
 * method of the same name and answer with BaseResponseEntity rather than XBaseResponse.
 */
@ActivityScope
public class ManageAllServiceModel extends BaseModel implements MedicalServiceContract.Model {

    /**
     * Injected after construction, not through the constructor.
     */
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public ManageAllServiceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * All-services query. The map goes to the service as given.
     */
    @Override
    public z<BaseResponseEntity> queryAllServices(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryAllServices(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    // Returns its argument, so this mapping adds nothing to the request.
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    @Override
    public z<BaseResponseEntity> queryMedicalIndex(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryMedicalIndex(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * Header query, with the same pass-through shape as the two above.
     */
    @Override
    public z<BaseResponseEntity> queryServiceHeader(Map<String, Object> data) {
        return z.m3(mRepositoryManager.obtainRetrofitService(ApiService.class).queryServiceHeader(data))
                .l2(new o<z<BaseResponseEntity>, e0<BaseResponseEntity>>() {
                    @Override
                    public e0<BaseResponseEntity> apply(@e_2 z<BaseResponseEntity> observable) throws Exception {
                        // the request is passed on as it is
                        return observable;
                    }
                });
    }

    /**
     * Clears the injected references after the base cleanup, so the destroyed model stops holding
     * them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
