/*
 * Two static helpers: one opens a URL in an outside viewer app, and one opens the in-app share web
 * view.
 */
package com.taltalio.healthxicheng.proxy.dispatch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

import app.cache.ActivityUtils2;
import app.install.FileUriUtils;

public class UrlLauncher {

    /**
     * The Uri comes from FileUriUtils, which also receives the intent. No NEW_TASK flag is added,
     * so the context given must be able to start activities as it is.
     */
    public static void openInBrowser(Context context, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileUriUtils.resolveUri(context, url, intent);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * The URL reaches ShareWebViewActivity under the key "url".
     */
    public static void openWebView(Activity activity, String webUrl) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("url", webUrl);
        ActivityUtils2.startActivityWithParams(activity, ShareWebViewActivity.class, contentValues);
    }
}
