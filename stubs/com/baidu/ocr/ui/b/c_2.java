package com.baidu.ocr.ui.b;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Baidu OCR UI's file helper (mangled name): {@code d} is where the ID-card
 * photo is saved, {@code b} where the best face frame is saved, both in the app's files folder.
 */
public final class c_2 {

    private c_2() {
    }

    public static File d(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File b(Context context) {
        return new File(context.getFilesDir(), "face.jpg");
    }
}
