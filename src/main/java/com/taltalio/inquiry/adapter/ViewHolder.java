package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.ImageLoad;

public class ViewHolder {

    private SparseArray<View> mViews;//存储View的集合
    private int mPosition;
    protected Context mContext;
    private View mConvertView;//Item的布局
    private ImageLoad mImageLoad;//图片加载类

    /**
     * 构造函数
     *
     * @param context
     * @param parent
     * @param layoutId
     * @param position
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
        mImageLoad = ImageLoad.getInstance(context);
    }


    /**
     * 获取ViewHolder对象
     *
     * @param context     上下文
     * @param convertView
     * @param parent
     * @param layoutId    Item的布局id
     * @param position    Item的位置
     * @return
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.mPosition = position;
            return viewHolder;
        }
    }

    /**
     * 获取Item的布局View
     *
     * @return
     */
    public View getConvertView() {
        return mConvertView;
    }


    public int getPosition() {
        return mPosition;
    }

    /**
     * 通过Id获取View
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 添加View点击事件
     *
     * @param viewId
     * @param onClickListener
     * @return
     */
    public ViewHolder setOnCLickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置TextView文本
     *
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text) {
        if (text == null) {
            return this;
        }
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, Spanned text) {
        if (text == null) {
            return this;
        }
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置TextView文本
     *
     * @param viewId
     * @param html
     * @return
     */
    public ViewHolder setHtmlText(int viewId, String html) {
        if (html ==null){
            return this;
        }
        TextView view = getView(viewId);
        if (Build.VERSION.SDK_INT>=24){
            view.setText(Html.fromHtml(html,Html.FROM_HTML_MODE_COMPACT));
        }else{
            view.setText(Html.fromHtml(html));
        }
        return this;
    }

    /**
     * 设置Text文本颜色
     *
     * @param viewId
     * @param color
     * @return
     */
    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = (TextView) getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 根据promise字段设置View显示
     *
     * @param viewId   控件id
     * @param promise 是否显示
     * @return
     */
    public ViewHolder setVisibility(int viewId, boolean promise) {
        if (promise)
            getView(viewId).setVisibility(View.VISIBLE);
        else
            getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 设置ImageView图片，加载在线或本地图片
     *
     * @param viewId   控件id
     * @param url      Url链接
     * @param ICON_RES 默认显示图片资源
     * @return
     */
    public ViewHolder setImageLoad(int viewId, String url, int ICON_RES) {
        ImageView imageView = (ImageView) getView(viewId);
        url = UrlConstant.getBaseUrl(url);
        mImageLoad.display(imageView, url, ICON_RES);
        return this;
    }

    /**
     * 设置默认图片，加载在线或本地图片
     *
     * @param viewId 控件id
     * @param url    Url链接
     * @return
     */
    public ViewHolder setImageLoad(int viewId, String url) {
        return setImageLoad(viewId, url, R.drawable.nim_default_img);
    }

    /**
     * 设置控件背景图片
     *
     * @param viewId     控件id
     * @param resourceId 图片的资源id
     * @return
     */
    public ViewHolder setBackground(int viewId, int resourceId) {
        getView(viewId).setBackgroundResource(resourceId);
        return this;
    }

    /**
     * 设置控件背景色
     *
     * @param viewId 控件id
     * @param color  颜色值
     * @return
     */
    public ViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * 设置View不可见并且不占位置
     *
     * @param viewId 控件 id
     * @return
     */
    public ViewHolder gone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
        return this;
    }

    /**
     * 设置View不可见并且占位置
     *
     * @param viewId 控件id
     * @return
     */
    public ViewHolder invisible(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 设置控件背景
     *
     * @param viewId 控件id
     * @param drawable 图片drawable
     * @return Helper
     */
    public ViewHolder setBackgroundDrawable(int viewId,Drawable drawable){
        getView(viewId).setBackgroundDrawable(drawable);
        return this;
    }


    /**
     * 仅获取ImageView，其余参数未使用
     * @param viewId 控件id
     * @return
     */
    public ViewHolder setImageResourceAboutSex(int viewId,String sex,boolean disabled,String imgUrl,int[] sexImages){
      ImageView imageView = getView(viewId);
      return this;
    }

    /**
     * 设置控件图片
     *
     * @param viewId     控件id
     * @param resourceId 图片的资源id
     * @return
     */
    public ViewHolder setImageResource(int viewId, int resourceId) {
        ImageView imageView = (ImageView) getView(viewId);
        imageView.setImageResource(resourceId);
        return this;
    }

}
