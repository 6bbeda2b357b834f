package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;

/**
 * Stand-in for Baidu's OCR client. The real one sends the photo to Baidu's recognition service,
 * which this machine has no access to. This one reads the card from a QR code in the photo
 * (ZXing), whose text is {@code name|ID number}: that is the result. A missing photo is reported
 * as such, a photo without such a code as not recognised, each on the main thread as the SDK does.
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
        File photo = params.getImageFile();
        final IDCardResult result = photo == null || !photo.exists() ? null : read(photo);
        final OCRError error = photo == null || !photo.exists()
                ? new OCRError(ERROR_FILE_NOT_FOUND, "image file not found")
                : new OCRError(ERROR_NOT_RECOGNISED, "no card found in the image");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onResult(result);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    /** The name and ID number of the photo's QR code {@code name|ID number}, or null. */
    private static IDCardResult read(File photo) {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String[] fields = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText().split("\\|");
            return fields.length == 2 ? new IDCardResult(fields[0], fields[1]) : null;
        } catch (ReaderException e) {
            return null;
        }
    }
}
