/*
 * Talks to the server in two separate ways: it uploads picture files as one multipart request, and
 * it posts picture information as a plain parameter map. uploadPictures turns the path of each
 * PictureImage into a form part before calling ApiService.uploadFiles. Neither method uses the
 * other's result in this code, so the caller decides their order and passes along any data that
 * links them.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.PictureUploadContract;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@com.jess.arms.di.scope.ActivityScope
public class FeedbackModel extends BaseModel implements PictureUploadContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FeedbackModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Entries whose path StringUtils2.isEmpty reports as empty are skipped. An empty or all-blank
     * list still sends a request, with no parts. A null list, or a null entry in it, throws before
     * any request is built.
     */
    @Override
    public Observable<XBaseResponse> uploadPictures(List<PictureImage> imagePathList) {
        List<MultipartBody.Part> pictureList = new ArrayList<>();
        for (int i = 0; i < imagePathList.size(); i++) {
            if (!StringUtils2.isEmpty(imagePathList.get(i).getImagePath())) {
                File file = new File(imagePathList.get(i).getImagePath());
                // The body only refers to the file. OkHttp reads the bytes when it writes the
                // request, so a missing or unreadable file makes the request fail, not this
                // method.
                RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // form field names follow the position in the list: name1, name2, ...
                MultipartBody.Part imgPart = MultipartBody.Part.createFormData("name" + (i + 1), file.getName(),imgFile);
                // The index in the field name comes from i, not from how many parts are kept. So
                // the paths ["a.jpg", "", "c.jpg"] give the parts name1 and name3, with no name2.
                pictureList.add(imgPart);
            }
        }
        // Parts go to uploadFiles in list order. As in the other methods, the identity flatMap
        // only unwraps the service's Observable.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).uploadFiles(pictureList))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<XBaseResponse> submitPictureInfo(Map<String, Object> params) {
        // No picture bytes are attached here; only the caller's map reaches requestUnifyApiLowerM.
        return Observable.just(mRepositoryManager.obtainRetrofitService(ApiService.class).requestUnifyApiLowerM(params))
                .flatMap(new Function<Observable<XBaseResponse>, ObservableSource<XBaseResponse>>() {
                    @Override
                    public ObservableSource<XBaseResponse> apply(@NonNull Observable<XBaseResponse> observable) throws Exception {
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
