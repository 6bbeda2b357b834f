/*
 * Hosts the Baidu face liveness check on top of the SDK's FaceLivenessActivity. onCreate
 * initializes FaceSDKManager with the app id and license, then edits the shared FaceConfig and
 * sets it back: random liveness with a count of two over six actions, plus blur, light, angle,
 * face size and occlusion thresholds. When the base class reports FaceStatusEnum.OK and its
 * mIsCompletion flag is set, the result becomes RESULT_OK, the best frame is saved to a file as a
 * JPEG and the screen finishes. Timeout statuses leave the screen open. cropFaceBitmap cuts a
 * square around the first face the tracker finds in a bitmap.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.FaceCropper;
import com.baidu.idl.facesdk.FaceInfo;
import com.baidu.idl.facesdk.FaceSDK;
import com.baidu.idl.facesdk.FaceTracker;

import app.cache.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineFaceLivenessActivity extends FaceLivenessActivity {

    /**
     * The base screen's own onCreate runs first, and SDK setup follows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFaceSdk();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum faceStatusEnum, String message, HashMap<String, String> base64ImageMap) {
        // The base class's handler runs before the checks below, which read its inherited
        // mIsCompletion flag.
        super.onLivenessCompletion(faceStatusEnum, message, base64ImageMap);
        // Both the OK status and mIsCompletion are required; any other status, including the three
        // timeouts, sets no result and does not finish.
        if (faceStatusEnum == FaceStatusEnum.OK && mIsCompletion) {
            // RESULT_OK is set before saving so that a failed write in saveBestImage can replace
            // it with RESULT_CANCELED; finish comes last, so the caller gets whichever result
            // stands.
            setResult(RESULT_OK);
            saveBestImage(base64ImageMap);
            finish();
        } else if (faceStatusEnum == FaceStatusEnum.Error_DetectTimeout ||
                faceStatusEnum == FaceStatusEnum.Error_LivenessTimeout ||
                faceStatusEnum == FaceStatusEnum.Error_Timeout) {
            // 超时不做处理
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    private Bitmap cropFaceBitmap(Bitmap bitmap) {
        // Tracked faces are cleared so detection on this single bitmap starts from an empty
        // tracker, and they are cleared again after cropping.
        FaceSDKManager.getInstance().getFaceTracker().clearTrackedFaces();
        // Pixels are copied into one ARGB array of width × height entries, with the stride equal
        // to the bitmap width.
        int[] argb = new int[bitmap.getHeight() * bitmap.getWidth()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(),
                0, 0, bitmap.getWidth(), bitmap.getHeight());

        // The tracker gets the dimensions as height then width, with the ARGB image type and the
        // RECOGNIZE action; the returned count feeds only the log string.
        int detectSucNum = FaceSDKManager.getInstance().getFaceTracker()
                .prepare_data_for_verify(argb, bitmap.getHeight(),
                        bitmap.getWidth(),
                        FaceSDK.ImgType.ARGB.ordinal(), FaceTracker.ActionType.RECOGNIZE.ordinal());

        FaceInfo[] faceInfos =
                FaceSDKManager.getInstance().getFaceTracker().get_TrackedFaceInfo();

        String log = detectSucNum + " faces->" + faceInfos;

        // When no tracked faces are returned, the input bitmap is returned uncropped.
        if (faceInfos != null) {
            FaceInfo faceInfo = faceInfos[0];
            int width = faceInfo.mWidth;
            int centerX = faceInfo.mCenter_x;
            int centerY = faceInfo.mCenter_y;
            // The crop is a square of side mWidth centred on the face and clamped to the bitmap.
            // For example, width 300 at centre (100, 200) in a 640×480 bitmap gives half 150,
            // start (−50, 50) clamped to (0, 50) and end (250, 350), so a 250×300 crop. An odd
            // width such as 301 loses one pixel, because half rounds down to 150.
            int half = width / 2;
            int startx = centerX - half;
            int starty = centerY - half;
            int endx = centerX + half;
            int endy = centerY + half;
            if (startx < 0) {
                startx = 0;
            }
            if (endx > bitmap.getWidth()) {
                endx = bitmap.getWidth();
            }
            if (starty < 0) {
                starty = 0;
            }
            if (endy > bitmap.getHeight()) {
                endy = bitmap.getHeight();
            }

            Rect rect = new Rect(startx, starty, endx, endy);
            int[] cropped_face = FaceCropper.crop(argb, bitmap.getWidth(), rect);
            // The cropped pixels are rebuilt with the stride set to the rect width.
            bitmap = Bitmap.createBitmap(cropped_face, 0, rect.width(), rect.width(),
                    rect.height(), Bitmap.Config.ARGB_8888);
            FaceSDKManager.getInstance().getFaceTracker().clearTrackedFaces();

        }
        return bitmap;
    }

    /*=====================辅助函数=======================*/

    private void initFaceSdk() {
        // The SDK is initialized before initFaceConfig, which fetches the manager's FaceConfig,
        // changes it and sets it back.
        FaceSDKManager.getInstance().initialize(this, AppConstants.faceAppId, AppConstants.faceLicenseName);
        initFaceConfig();
    }

    /**
     * Only the "bestImage0" entry is used. It is written at JPEG quality 80. A failed write is
     * printed and the result is set to RESULT_CANCELED.
     */
    private void saveBestImage(HashMap<String, String> base64ImageMap) {
        String bestImage0 = base64ImageMap.get("bestImage0");
        Bitmap bestBitmap = base64ToBitmap(bestImage0);
        try {
            // The target file comes from com.baidu.ocr.ui.b.c_2.b(this), and a non-appending
            // FileOutputStream replaces its contents with the JPEG.
            File faceFile = com.baidu.ocr.ui.b.c_2.b(this);
            FileOutputStream faceOutputStream = new FileOutputStream(faceFile);
            bestBitmap.compress(Bitmap.CompressFormat.JPEG, 80, faceOutputStream);
            faceOutputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
    }

    private void initFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 开启随机活体
        List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();

        // Six actions are listed; with random mode on and a count of 2, the SDK draws from this
        // list instead of running every action.
        livenessTypeList.add(LivenessTypeEnum.Mouth);
        livenessTypeList.add(LivenessTypeEnum.Eye);

        livenessTypeList.add(LivenessTypeEnum.HeadUp);
        livenessTypeList.add(LivenessTypeEnum.HeadDown);
        livenessTypeList.add(LivenessTypeEnum.HeadLeft);
        livenessTypeList.add(LivenessTypeEnum.HeadRight);
        config.setLivenessTypeList(livenessTypeList);
        config.setLivenessRandom(true);
        config.setLivenessRandomCount(2);

        // 模糊度阈值
        config.setBlurnessValue(0.5F);
        // 光照阈值
        config.setBrightnessValue(40.0F);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸pitch、roll、yaw角度
        config.setHeadPitchValue(15);
        config.setHeadRollValue(15);
        config.setHeadYawValue(15);
        // 最小检测人脸大小
        config.setMinFaceSize(200);
        // 人脸置信度阈值
        config.setNotFaceValue(0.6F);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5F);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 是否开启提示音
        config.setSound(true);
        // The edited config is set back on the manager so the values above take effect.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

}
