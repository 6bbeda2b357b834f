/*
 * Feeds one page of results into a quick adapter, attaching and binding it to the list on first
 * use, adding an empty-page layout if none exists, and ending or completing paging.
 */
package com.taltalio.inquiry.avchatkit.common.util;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.List;

public class DataLoadTemplateUtil {

    public static void loadData(RecyclerView recyclerView,
                                BaseQuickAdapter adapter,
                                List data){
        // Any null argument stops here, and a hint toast appears only when the list itself exists
        // to supply a context.
        if(recyclerView == null || adapter == null || data == null){
            if(recyclerView != null) {
                ToastUtils.showHint(recyclerView.getContext(), "暂无数据");
            }
            return;
        }
        if(recyclerView.getAdapter() == null){
            recyclerView.setAdapter(adapter);
        }
        if(adapter.getRecyclerView() == null){
            adapter.bindToRecyclerView(recyclerView);
        }
        if(adapter.getEmptyView() == null && adapter.getHeaderLayoutCount() == 0) {
            // 添加空列表提示
            adapter.setEmptyView(R.layout.inquiry_empty_data_page);
        }
        if(data.size() == 0) {
            //加载结束
            if(adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.addData(data);
        }
        // 默认每页显示数量为20
        if(adapter.isLoadMoreEnable() && data.size() < 20) {
            ToastUtils.showHint(recyclerView.getContext(), "已全部加载");
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
