/*
 * Chat view holder for a patient-description message, showing a header of name, sex and age, an
 * optional description and a grid of images from a comma-separated URL list. getContentResId names
 * the layout, inflateContentView looks up its three views, and bindContentView fills them from the
 * message's attachment.
 */
package com.taltalio.inquiry.ImMessage;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ImImageAdapter;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MsgViewHolderLink extends MsgViewHolderBase{
    private TextView mTvBaseInfo;
    private TextView mTvDesc;
    private GridView mGvImages;
    private PatientDescAttachment attachment;

    public MsgViewHolderLink(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_link_image;
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = (TextView) view.findViewById(R.id.tv_baseinfo);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mGvImages = (GridView) view.findViewById(R.id.gv_images);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the message carries a PatientDescAttachment, which CustomAttachParser
        // builds for PATIEND_DESC; any other attachment throws ClassCastException here.
        attachment = (PatientDescAttachment) message.getAttachment();
        // The header joins name, sex and age with two spaces and ends with 岁; for example X, 男 and
        // 30 give "X  男  30岁".
        StringBuilder builder = new StringBuilder();
        builder.append(attachment.getName());
        builder.append("  ");
        builder.append(attachment.getSex());
        builder.append("  ");
        builder.append(attachment.getAge());
        builder.append("岁");
        setHtmlText(mTvBaseInfo, builder.toString());
        if (!StringUtil.isEmpty(attachment.getDesc())){
            setHtmlText(mTvDesc, attachment.getDesc());
        }else {
            // Cleared rather than skipped, so that a reused holder does not keep the previous
            // message's description.
            mTvDesc.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getImageUrl())){
            // "a.jpg,b.jpg" splits into two URLs, while a string of only commas gives an empty
            // array because split drops trailing empty strings, which is the case the else branch
            // hides.
            String[] images = attachment.getImageUrl().split(",");
            if (images.length>0){
                mGvImages.setVisibility(View.VISIBLE);
                List<String> urls = new ArrayList<>();
                urls.addAll(Arrays.asList(images));
                // A new adapter is built on every bind, so the grid shows exactly this message's
                // images.
                ImImageAdapter adapter = new ImImageAdapter(context, urls, R.layout.inquiry_item_im_desc_image);
                mGvImages.setAdapter(adapter);
            }else {
                mGvImages.setVisibility(View.GONE);
            }
        }else {
            mGvImages.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {

    }
}
