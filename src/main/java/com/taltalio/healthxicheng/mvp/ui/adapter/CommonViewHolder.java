/*
 * Holds one RecyclerView row and offers chainable setters that find a child by id and set its
 * text, color, background, visibility or image. Every setter goes through getView(int), which
 * caches each found child in a SparseArray and forces it VISIBLE before returning it. As a result,
 * a setter called on a view that hideView or setVisible(false) hid shows it again. Image setters
 * map the url through ApiPaths.toAppUrl and load it with GlideImageLoader2.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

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

import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only the application context is kept, so the holder holds no reference to an Activity; it is
     * used just to resolve color resources.
     */
    private Context context;

    /**
     * 盛放集合，key-value为viewID-view对。
     */
    private SparseArray<View> views;
    private View convertView;

    /**
     * 表明当前holder的构造函数。
     */
    public CommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context.getApplicationContext();
        this.convertView = itemView;
        this.views = new SparseArray<View>();
    }

    /**
     * 提供给外部调用的方法。
     */
    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }


    /**
     * 提供给外部调用的方法，直接通过父类加载item的view。
     */
    public static CommonViewHolder createFromParent(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(context, view);
    }

    public CommonViewHolder setBackgroundColor2(int viewId, @ColorRes int colorId) {
        View view = getView(viewId);
        view.setBackgroundColor(context.getResources().getColor(colorId));
        return this;
    }

    public CommonViewHolder setBackgroundRes(int viewId,
                                             @DrawableRes int
                                                     backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public CommonViewHolder setBackgroundDrawable2(int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 隐藏View
     */
    public CommonViewHolder hideView(int viewId) {
        View view = getView(viewId);
        // getView has just set the view VISIBLE, so this line overrides that when the id exists;
        // an unknown id yields null and is skipped.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置图片，传入的是图片resources id。
     */
    public CommonViewHolder setImageResource(int viewId, int resId, boolean isCircle) {
        ImageView view = (ImageView) getView(viewId);
        GlideImageLoader2.getInstance().loadImageRes(view, resId, isCircle);
        return this;
    }

    /**
     * 获取当前viewholder对应的view。
     */
    public View getConvertView() {
        return this.convertView;
    }

    /**
     * Has the same lookup, caching and visibility side effect as getView(int); the class argument
     * only lets the caller state T at the call site.
     */
    public <T extends View> T getView(int viewId, Class<T> clazz) {
        View view = getView(viewId);
        return (T) view;
    }

    /**
     * T是继承至View的类型。
     */
    public <T extends View> T getView(int viewId) {
        // The first call for an id searches convertView and caches the result; if the id is
        // absent, null is cached, so the search repeats on every later call.
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // Any view fetched through this holder is forced visible, which undoes a GONE or INVISIBLE
        // set while an earlier item was bound to this recycled row.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        return (T) view;
    }

    /**
     * 设置图片-Url加载图片。
     */
    public CommonViewHolder setImageUrl(int viewId, String url, boolean isCircle, int... resId) {
        ImageView view = (ImageView) getView(viewId);
        // The raw url is turned into an app URL first; the resId values are forwarded to the
        // loader unchanged.
        String completePath = ApiPaths.toAppUrl(url);
        GlideImageLoader2.getInstance().loadImageUrl(view, completePath, isCircle, resId);
        return this;
    }


    public CommonViewHolder setRoundedImageUrl(int viewId, String url, int corner, int... resId){
        ImageView view = (ImageView) getView(viewId);
        String completePath = ApiPaths.toAppUrl(url);
        GlideImageLoader2.getInstance().loadRoundImageUrl(view, completePath, corner, resId);
        return this;
    }

    /**
     * @param viewId textview的id
     * @param text   Textview需要显示的内容
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        // Both branches write the text, so a recycled row never keeps the previous item's text;
        // StringUtils2 decides what counts as empty.
        if (StringUtils2.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
        return this;
    }

    public CommonViewHolder setTextWithColor(int viewId, String text, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        if (StringUtils2.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
        return this;
    }


    /**
     * 设置是否可见
     *
     * @param visible 如果传入的值是true：{@link View#VISIBLE}, 否则{@link View#INVISIBLE}
     */
    public CommonViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        if (view != null) {
            // INVISIBLE keeps the view's space in the layout, unlike hideView's GONE.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        return this;
    }

    /**
     * 设置字体颜色
     */
    public void setTextColor(int viewId, @ColorRes int color) {
        // Returns void, so it must be the last call in a setter chain; color is a resource id
        // resolved through the application context.
        TextView view = getView(viewId);
        view.setTextColor(context.getResources().getColor(color));
    }

}
