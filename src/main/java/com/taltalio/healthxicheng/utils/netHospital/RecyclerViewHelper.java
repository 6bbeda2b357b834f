/*
 * Merges one page of list results into a BaseQuickAdapter, setting its load-more state and showing
 * an empty-data view when nothing is left to display.
 */
package com.taltalio.healthxicheng.utils.netHospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.healthxicheng.R;

import java.util.List;

/**
 *
 * 包含 上拉加载更多等RecyclerView 常用的处理
 *
 */
public class RecyclerViewHelper {

    /**
     * 设置数据,初始化和上拉加载需要加载数据的情况
     */
    public static void setListData(Activity activity, RecyclerView rvContent, BaseQuickAdapter m, List datas, boolean isLoadMore){
        // A null view, adapter or list is ignored; activity itself is not checked.
        if (rvContent == null || m == null || datas == null) return;
        // The empty view is inflated on every call, using the RecyclerView's parent only for
        // layout params and without attaching it.
        View inflate = activity.getLayoutInflater().inflate(R.layout.common_base_empty_data_page, (ViewGroup) rvContent.getParent(), false);
        // An empty page that arrives while loading more ends paging and leaves the current items
        // untouched.
        if (datas.size() == 0 && m.isLoading()) {
            m.loadMoreEnd();
        } else {
            // Ten is treated as the page size, so a page of 7 items turns load-more off and a page
            // of 10 keeps it on.
            if (datas.size() < 10) {
                m.setEnableLoadMore(false);
            } else {
                m.setEnableLoadMore(true);
            }
            if (!isLoadMore) {
                // A first load or refresh replaces the items; load-more appends to them.
                m.getData().clear();
            }
            List<Object> mEntityList = m.getData();
            mEntityList.addAll(datas);
            m.notifyDataSetChanged();
            if (m.isLoading()) {
                m.loadMoreComplete();
            }
            // The adapter is attached only once, on the first call.
            if (rvContent.getAdapter() == null) {
                rvContent.setAdapter(m);
            }

            showEmptyView(m, inflate);
        }
    }

    /**
     * 显示emptyView的时候
     */
    private static void showEmptyView(BaseQuickAdapter mBaseQuickAdapter, View mEmptyView) {
        // A view can have only one parent, so it is detached before it is handed to the adapter.
        if (mEmptyView.getParent() != null) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        // The empty view is set only when the merged list has no items.
        if (mBaseQuickAdapter.getData().size() <= 0) {
            mBaseQuickAdapter.setEmptyView(mEmptyView);
        }
    }
}
