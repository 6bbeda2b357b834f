/*
 * RecyclerView holder wrapping one row view, with a SparseArray cache so each child id is looked
 * up by findViewById once per holder. Every accessor goes through getView, which also forces the
 * view VISIBLE, so calling any setter shows a view that was hidden earlier. Setters return the
 * holder for chaining. The image setters resolve the path through UrlConstant.getBaseUrl before
 * loading it through ImageLoad.
 */
package com.taltalio.inquiry.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.ImageLoad;
import com.taltalio.inquiry.utils.StringUtil;

public class CommonViewHolder
        extends RecyclerView.ViewHolder {
    private Context mContext;
    private View mConvertView;
    private SparseArray<View> mViews;

    public CommonViewHolder(Context context, View convertView) {
        super(convertView);
        this.mContext = context.getApplicationContext();
        this.mConvertView = convertView;
        this.mViews = new SparseArray<>();
    }

    public static CommonViewHolder createViewHolder(Context context, View view) {
        return new CommonViewHolder(context, view);
    }

    public static CommonViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new CommonViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    public <T extends View> T getView(int viewId, Class<T> viewClass) {
        return (T) getView(viewId);
    }

    /**
     * The first call for an id searches the row view and caches the result, and later calls read
     * the cache. Because this makes the view VISIBLE, setGone and setVisibility apply their own
     * value after it.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }
        int visibility = view.getVisibility();
        if (visibility != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return (T) view;
    }

    public CommonViewHolder setBackgroundColor(int viewId, @ColorRes int colorRes) {
        getView(viewId).setBackgroundColor(this.mContext.getResources().getColor(colorRes));
        return this;
    }

    public CommonViewHolder setBackgroundDrawable(int viewId, @DrawableRes int drawableRes) {
        getView(viewId).setBackgroundResource(drawableRes);
        return this;
    }

    public CommonViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        getView(viewId).setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * True gives VISIBLE (0) and false gives GONE (8), so a hidden view gives up its layout space.
     * setVisibility uses INVISIBLE (4) instead, which keeps the space.
     */
    public CommonViewHolder setGone(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            int visibility;
            if (!visible) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            view.setVisibility(visibility);
        }
        return this;
    }

    public CommonViewHolder setImageView(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Passes nim_default_img as the default image. The three-argument form takes the caller's
     * resource instead.
     */
    public CommonViewHolder setImageView(int viewId, String url) {
        ImageView imageView = (ImageView) getView(viewId);
        url = UrlConstant.getBaseUrl(url);
        ImageLoad.getInstance(this.mContext).display(imageView, url, R.drawable.nim_default_img);
        return this;
    }

    public CommonViewHolder setImageView(int viewId, String url, int defaultResId) {
        ImageView imageView = (ImageView) getView(viewId);
        url = UrlConstant.getBaseUrl(url);
        ImageLoad.getInstance(this.mContext).display(imageView, url, defaultResId);
        return this;
    }

    /**
     * Text that StringUtil.isEmpty treats as empty clears the view, so the previous item's text is
     * not left behind.
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView textView = (TextView) getView(viewId);
        if (StringUtil.isEmpty(text)) {
            textView.setText("");
            return this;
        }
        textView.setText(text);
        return this;
    }

    /**
     * The colour is applied before the text check, so it is set even when the text is cleared.
     */
    public CommonViewHolder setText(int viewId, String text, @ColorInt int color) {
        TextView textView = (TextView) getView(viewId);
        textView.setTextColor(color);
        if (StringUtil.isEmpty(text)) {
            textView.setText("");
            return this;
        }
        textView.setText(text);
        return this;
    }

    /**
     * First treats the argument as a colour resource. If resolving it throws, the same int is used
     * directly as an ARGB colour.
     */
    @SuppressLint("ResourceAsColor")
    public void setTextColor(int viewId, @ColorRes int color) {
        TextView textView = (TextView) getView(viewId);
        try {
            textView.setTextColor(this.mContext.getResources().getColor(color));
            return;

        } catch (Exception e) {
            textView.setTextColor(color);
        }
    }

    public CommonViewHolder setVisibility(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            int visibility = 4;
            if (visible) {
                visibility = 0;
            }
            view.setVisibility(visibility);
        }
        return this;
    }
}
