/*
 * Ties message items to a CommonAdapter list with a layout given by the caller. convert sets
 * nothing, so each row shows only what its layout defines.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.bean.MessageIm;

import java.util.List;

public class MessageImAdapter extends CommonAdapter<MessageIm> {

    public MessageImAdapter(Context context, List<MessageIm> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, MessageIm msg, int position) {
    }
}
