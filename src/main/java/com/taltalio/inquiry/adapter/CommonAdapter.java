/*
 * Generic ListView adapter base that holds the item list and a layout id. ViewHolder.get either
 * reuses the recycled row or inflates a new one, and each non-null item is handed to the
 * subclass's convert. removeItem and setItems change the list and then call notifyDataSetChanged
 * so the list view redraws.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int mLayoutId;

    /**
     * The constructor without data leaves mDatas null, so getCount reports 0 until setItems
     * supplies a list.
     */
    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        if (context != null) {
            this.mInflater = LayoutInflater.from(this.mContext);
        }
        this.mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        if (context != null) {
            this.mInflater = LayoutInflater.from(this.mContext);
        }
        this.mLayoutId = layoutId;
    }

    /**
     * Returns 0 when either the context or the list is missing, so with a null context no rows are
     * shown even if data is present.
     */
    public int getCount() {
        if (this.mContext == null)
            return 0;
        if (this.mDatas == null)
            return 0;
        return this.mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getDatas() {
        return this.mDatas;
    }

    public Object getItem(int position) {
        if (this.mDatas != null)
            return this.mDatas.get(position);
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * For a null entry in the list, convert is skipped, and the row view is returned as
     * ViewHolder.get produced it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this.mContext, convertView, parent, this.mLayoutId, position);
        if (this.mDatas.get(position) != null)
            convert(holder, this.mDatas.get(position), position);
        return holder.getConvertView();
    }

    public void removeItem(T item) {
        if ((this.mDatas != null) && (this.mDatas.contains(item))) {
            this.mDatas.remove(item);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }
}
