package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.ocr.ui.b.c_2;

/**
 * Stand-in for Baidu OCR's ID-card camera screen. {@code t(context, contentType)} (mangled name)
 * makes its intent. There is no camera here: the screen answers RESULT_OK with the content type
 * when a photo is in the save file ({@link c_2#d}), else RESULT_CANCELED, and closes.
 */
public class CameraActivity extends Activity {
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static Intent t(Context context, String contentType) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(KEY_CONTENT_TYPE, contentType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (c_2.d(this).exists()) {
            Intent data = new Intent();
            data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
