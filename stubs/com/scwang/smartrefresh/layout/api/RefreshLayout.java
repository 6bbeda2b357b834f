package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the refresh container as its listeners
 * and header see it.
 */
public interface RefreshLayout {
}
