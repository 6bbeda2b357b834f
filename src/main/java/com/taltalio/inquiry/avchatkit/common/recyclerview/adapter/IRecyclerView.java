/*
 * Reserved view-type codes for special rows, plus header count and per-position view-type lookup.
 */
package com.taltalio.inquiry.avchatkit.common.recyclerview.adapter;

public interface IRecyclerView {
    int FETCHING_VIEW = 4096;
    int HEADER_VIEW = 4097;
    int LOADING_VIEW = 4098;
    int FOOTER_VIEW = 4099;
    int EMPTY_VIEW = 4100;

    int getHeaderLayoutCount();

    int getItemViewType(int i);
}
