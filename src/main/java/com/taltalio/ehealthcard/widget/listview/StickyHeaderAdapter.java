package com.taltalio.ehealthcard.widget.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections: rows with the same header id share one header,
 * made by {@link #getHeaderView}.
 */
public interface StickyHeaderAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
