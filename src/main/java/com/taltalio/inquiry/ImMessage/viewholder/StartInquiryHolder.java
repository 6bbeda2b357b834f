/*
 * Renders the card that opens a consultation: a patient summary line, the symptom text, and, for
 * doctors, an optional first-or-repeat visit label plus a wrapped grid of labels, followed by a
 * grid of attached images. inflateContentView looks up the views and bindContentView fills them
 * from the message's StartInquaryAttachment, so the lookups have to run first. Tapping an image
 * starts ShowImageActivity with every image URL and the tapped position. The label grid's span
 * sizes come from MySpanSizeLookup, which reads whichever LabelAdapter the most recent bind
 * created.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.ImMessage.attachment.StartInquaryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ShowImageActivity;
import com.taltalio.inquiry.adapter.ImImageAdapter;
import com.taltalio.inquiry.adapter.LabelAdapter;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;

/**
 * Describe:  开始问诊
 */

public class StartInquiryHolder extends MsgViewHolderBase {

    private TextView mTvBaseInfo;
    private TextView mTvDesc;
    private GridView mGvImages;
    private TextView mFirstConsult;

    private StartInquaryAttachment attachment;
    private RecyclerView rvLabels;
    private LabelAdapter mLabelAdapter;
    /**
     * One lookup instance is reused across binds; it keeps no state of its own and reads the
     * current mLabelAdapter each time.
     */
    private MySpanSizeLookup mMySpanSizeLookup = new MySpanSizeLookup();

    public StartInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = (TextView) view.findViewById(R.id.tv_baseinfo);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mGvImages = (GridView) view.findViewById(R.id.gv_images);
        mFirstConsult = (TextView) view.findViewById(R.id.tv_is_first_consult);
        rvLabels = view.findViewById(R.id.rvLabels);
    }

    @Override
    protected void bindContentView() {
        attachment = (StartInquaryAttachment) message.getAttachment();
        // Joins name, sex and age with two spaces each and appends 岁, so sex 男 and age 30 end the
        // line as "男  30岁".
        setHtmlText(mTvBaseInfo, attachment.getPatientName() + "  " + attachment.getSex() + "  " + attachment.getAge() + "岁");

        // An empty description clears the view, so text from an earlier bind of this holder is not
        // left showing.
        if (!StringUtil.isEmpty(attachment.getSymptomDesc())) {
            setHtmlText(mTvDesc, attachment.getSymptomDesc());
        } else {
            mTvDesc.setText("");
        }

        // For non-doctors this block is skipped, so the first-consult view and the label list keep
        // whatever visibility the layout or an earlier bind gave them.
        if (UserHelper.getInstance().isDoctor() ) {
            mFirstConsult.setVisibility(View.VISIBLE);
            // A boolean resource decides whether doctors see the visit label; INVISIBLE keeps its
            // space in the layout, unlike GONE.
            if(context.getResources().getBoolean(R.bool.inquiry_doctor_show_first_time_consult)){
                mFirstConsult.setVisibility(View.VISIBLE);
                mFirstConsult.setText(attachment.isFirstTimeConsult() ? "首次就诊" : "再次就诊");
            }else{
                mFirstConsult.setVisibility(View.INVISIBLE);
            }
            if(attachment.getLabels() != null && attachment.getLabels().size() > 0) {
                rvLabels.setVisibility(View.VISIBLE);
                // Three columns, and each label takes 1, 2 or 3 of them according to its length
                // through mMySpanSizeLookup.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.setSpanSizeLookup(mMySpanSizeLookup);
                rvLabels.setLayoutManager(layoutManager);
                if (attachment.getLabels() != null) {
                    // A new adapter is made on each bind and stored in the field, because the span
                    // lookup reads its items.
                    mLabelAdapter = new LabelAdapter(context, attachment.getLabels());
                    rvLabels.setAdapter(mLabelAdapter);
                }
            } else {
                rvLabels.setVisibility(View.GONE);
            }
        }

        // A null or empty image list hides the grid with GONE.
        if (attachment.getImgurl() != null && attachment.getImgurl().size() > 0) {
            mGvImages.setVisibility(View.VISIBLE);
            ImImageAdapter adapter = new ImImageAdapter(context, attachment.getImgurl(), R.layout
                    .inquiry_item_im_desc_image);
            mGvImages.setAdapter(adapter);
            // Clicks go to showImagePreview with the tapped position.
            mGvImages.setOnItemClickListener((parent, view, position, id) -> showImagePreview(parent, view, position, id));
        } else {
            mGvImages.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_link_image;
    }

    private void showImagePreview(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        // The URLs are copied into a new ArrayList, the type putStringArrayList takes.
        list.addAll(attachment.getImgurl());
        bundle.putStringArrayList("list_image", list);
        bundle.putInt("index", position);
        // The list and start index are nested in a Bundle stored under the "bundle" extra, which
        // is where the receiving activity has to look for them.
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    private class MySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Each item is cast to String, so the label list must hold strings. Lengths above 15
            // fill the whole row, 10 to 15 take two columns and shorter ones take one: a
            // 12-character label gets 2 and a 16-character label gets 3.
            int length = ((String) mLabelAdapter.getItem(position)).length();
            if(length > 15) {
                return 3;
            } else if(length >= 10) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
