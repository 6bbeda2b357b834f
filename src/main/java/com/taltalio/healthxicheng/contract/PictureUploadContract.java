/*
 * Upload takes a list of PictureImage items rather than a map, and a second call submits picture
 * info from a map; both return Observables of XBaseResponse. The view gets an ImageUrl list, a
 * success signal, or picture and upload error strings.
 */
package com.taltalio.healthxicheng.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImage;
import com.taltalio.healthxicheng.mvp.model.entity.PictureImageUrl;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 图片上传
 */
public interface PictureUploadContract {
    interface Model extends IModel {
        Observable<XBaseResponse> uploadPictures(List<PictureImage> paths);

        Observable<XBaseResponse> submitPictureInfo(Map<String, Object> map);

    }

    interface View2 extends IView {

        void showPictureError(String msg);

        void showUploadError(String imgUrls);

        void showImageUrls(List<PictureImageUrl.ImageUrl> list);

        void showUploadSuccess();
    }
}
