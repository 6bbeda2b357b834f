/*
 * Shows search suggestions whose item type depends on a search type fixed at construction: history
 * keywords show their name and departments show their department name. Both kinds are held as
 * Parcelable, and convert casts each one to the type that the search type selects.
 */
package com.taltalio.inquiry.adapter;

import android.os.Parcelable;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.HistoryKeywordWrapEntity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class KeyWordAdapter extends RecyclerAdapter<Parcelable> {

    /**
     * 1 means history keyword items and 2 means department items.
     */
    private int searchType;

    public KeyWordAdapter(int layoutResId, List<Parcelable> data,int searchType) {
        super(layoutResId, data);
        this.searchType=searchType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Parcelable item) {

        // Any other value sets no text, so a recycled row keeps the text of its last bind. An item
        // of the wrong class for the search type makes the cast throw ClassCastException.
        if(searchType==1){
            HistoryKeywordWrapEntity p = (HistoryKeywordWrapEntity) item;
            helper.setText(R.id.tv_key_word_name, ((HistoryKeywordWrapEntity) item).getName());
        }else if(searchType==2) {
            Depart p = (Depart) item;
            helper.setText(R.id.tv_key_word_name, ((Depart) item).getDeptName());
        }
    }
}
