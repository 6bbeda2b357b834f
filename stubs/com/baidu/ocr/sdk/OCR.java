package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * Stand-in for Baidu's OCR client. The real one sends the photo to Baidu's recognition service,
 * which this machine has no access to: a missing photo is reported as such, any other request as
 * not recognised, each on the main thread as the SDK does, so callers take their manual-entry path.
 */
public class OCR {
    public static final int ERROR_FILE_NOT_FOUND = 216200;
    public static final int ERROR_NOT_RECOGNISED = 216633;

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        final OCRError error = params.getImageFile() == null || !params.getImageFile().exists()
                ? new OCRError(ERROR_FILE_NOT_FOUND, "image file not found")
                : new OCRError(ERROR_NOT_RECOGNISED, "recognition service unavailable");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
