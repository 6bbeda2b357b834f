package com.xys.libzxing.zxing.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for libzxing's CaptureActivity. The library scans with the camera and hands each
 * decoded text to {@code W2} (handleDecode); camera decoding is not part of this stand-in, so a
 * text comes in only as the "result" extra of the starting intent, which is handed to W2 once the
 * screen is created.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String EXTRA_RESULT = "result";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    /** After the screen's own onCreate, like a decode that arrives from the camera later. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent intent = getIntent();
        String result = intent == null ? null : intent.getStringExtra(EXTRA_RESULT);
        if (result != null) {
            W2(result);
        }
    }

    /** handleDecode: a code was read. */
    public void W2(String code) {
    }
}
