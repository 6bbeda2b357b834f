/*
 * A clickable text span that opens ShareWebViewActivity for a stored URL, passing it through
 * ApiPaths.toWebUrl as the "url" extra. It draws the linked text in colorFF3997F4 without an
 * underline.
 */
package com.taltalio.healthxicheng.mvp.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

import org.jetbrains.annotations.NotNull;

public class ShareUrlSpan extends ClickableSpan {
    private Context context;
    private String url;

    public ShareUrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull @NotNull View widget) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        // The conversion happens at click time, so the span keeps the raw value given to its
        // constructor.
        intent.putExtra("url", ApiPaths.toWebUrl(url));
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull @NotNull TextPaint ds) {
        // super applies the link colour and the underline first, and the two calls after it
        // override both.
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.colorFF3997F4));
        ds.setUnderlineText(false);
    }
}
