package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (mangled name): called when a pull-up load starts. */
public interface b_2 {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
