package com.scwang.smartrefresh.layout.b;

/** Stand-in for SmartRefreshLayout 1.x's RefreshKernel (mangled name): handed to a header when it is set up. */
public interface i_2 {
}
