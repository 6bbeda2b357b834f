/*
 * Fetches up to 500 consultations from /consult/getConsultList, with no status filter, as
 * MessageIm items and shows them in a plain ListView. onCreateView builds the adapter on mMessages
 * and fetches once; each successful response replaces the whole list. A row tap is bounds-checked
 * but does nothing else.
 */
package com.taltalio.inquiry.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MessageImAdapter;
import com.taltalio.inquiry.bean.MessageIm;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 *  会话列表
 */
public class MessageListFragment extends CustomFragment {

    View mContentView;

    ListView mListView;

    MessageImAdapter mAdapter;

    /**
     * Shared with MessageImAdapter, which shows whatever the response callback leaves here.
     */
    List<MessageIm> mMessages = new ArrayList<>();

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MessageListFragment getFragment() {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One fixed request of page 0 with 500 rows; there is no paging, so anything beyond that is
     * not shown.
     */
    public void getMessageList() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", 0);
        map.put("rows", 500);
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                // On error the previous messages stay as they were.
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Clearing first makes each response a full replacement rather than an append.
                mMessages.clear();
                if(response.getParam() != null)
                    mMessages.addAll((Collection<? extends MessageIm>) response.getParam());

                mAdapter.notifyDataSetChanged();
            }
        }, true, MessageIm.class);
    }

    @Override
    protected void onVivible() {
    }

    @Override
    protected void onHiden() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_message_list, null);
        mListView = (ListView)mContentView.findViewById(R.id.lv_message);
        // The rows use the order-list item layout.
        mAdapter = new MessageImAdapter(getContext(), mMessages, R.layout.inquiry_item_order_list);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the list are skipped; valid positions currently trigger
                // nothing.
                if(position >= 0 && position < mMessages.size()){

                }
            }
        });
        mListView.setAdapter(mAdapter);
        // Loads once per view creation; later updates need another call to getMessageList.
        getMessageList();
        return mContentView;
    }
}
