/*
 * Shows one payment channel per row of a BaseQuickAdapter list. The channel name goes into the
 * text view, and Glide loads the icon from the server path resolved through UrlConstant, with a
 * local drawable as placeholder. A check or uncheck mark shows the bean's checked flag.
 */
package com.taltalio.inquiry.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.PayChannel;
import com.taltalio.inquiry.constant.UrlConstant;

public class ChannelAdapter extends BaseQuickAdapter<PayChannel, BaseViewHolder> {

    public ChannelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayChannel payChannel) {
        baseViewHolder.setText(R.id.tv_name, payChannel.getChannelName());
        // The placeholder drawable is picked from the channel code by a chain of substring checks,
        // and is 0 when none of them matches.
        int resourse = payChannel.getChannel().contains("") ? R.drawable.inquiry_pay_channel_wx :
                payChannel.getChannel().contains("") ? R.drawable.inquiry_pay_channel_ali :
                        payChannel.getChannel().contains("") ? R.drawable.inquiry_pay_channel_up :
                                payChannel.getChannel().contains("ONE_CREDIT") ? R.drawable.inquiry_pay_channel_credit : 0;
        ((RequestBuilder) Glide.with(Utils.getApp())
                .load(UrlConstant.getBaseUrl(payChannel.getChannelIcon()))
                .placeholder(resourse))
                .into((ImageView) baseViewHolder.getView(R.id.iv_image));

        // Both branches set the mark because the holder is reused for other items, so a row would
        // otherwise keep the previous item's mark.
        if (payChannel.isChecked()) {
            baseViewHolder.setImageResource(
                    R.id.iv_check, R.drawable.inquiry_pay_channel_check);
        } else {
            baseViewHolder.setImageResource(
                    R.id.iv_check, R.drawable.inquiry_pay_channel_uncheck);
        }
    }

}
