/*
 * Binds pending inquiry orders to list rows: consult type labels and tag colors, a patient avatar
 * chosen by sex, update time, basic patient info, price, symptom text and a horizontal strip of
 * symptom images. The cancel and inquiry buttons pass the row's order to an
 * OnWaitOrderClickListener registered through the setter. Tapping an image opens ShowImageActivity
 * with the order's full URL list and the tapped index packed in a Bundle. Each bind builds a new
 * layout manager and image adapter for that row's strip.
 */
package com.taltalio.inquiry.adapter;

import app.params.TextHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ShowImageActivity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitOrderAdapter extends CommonAdapter<InquiryOrder> {
    /**
     * May be null; the click handlers read it when a click happens, so a listener set after the
     * rows are bound still receives clicks.
     */
    OnWaitOrderClickListener onWaitOrderClickListener;
    public WaitOrderAdapter(Context context, List<InquiryOrder> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setOnWaitOrderClickListener(OnWaitOrderClickListener onWaitOrderClickListener) {
        this.onWaitOrderClickListener = onWaitOrderClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final InquiryOrder item, int position) {
        holder.setText(R.id.tv_current_dept_name,item.getDeptName());
        // A null consult type is treated like an unknown one and only the two labels are set.
        if (item.getConsultType()!=null){
            switch (item.getConsultType()){
                // Types "01" and "03" get the yellow tag style, while "02", "09", "11" and "04"
                // get the red one.
                case "01":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#FFB101"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_yellow_radius_2);
                    break;
                case "02":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "09":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "11":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                case "03":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#FFB101"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_yellow_radius_2);
                    break;
                case "04":
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    holder.setTextColor(R.id.tv_type, Color.parseColor("#F95C38"));
                    holder.setBackground(R.id.tv_type,R.drawable.inquiry_shape_bg_red_radius_2);
                    break;
                // Unknown types set the labels but not the tag color or background, so a recycled
                // row keeps the style of its previous binding.
                default:
                    holder.setText(R.id.tv_consult_type,"");
                    holder.setText(R.id.tv_type,"");
                    break;
            }
        }else{
            holder.setText(R.id.tv_consult_type,"");
            holder.setText(R.id.tv_type,"");
        }
        // equals is called on getUserSex, so the sex must be non-null; "1" selects the default
        // avatar and every other value the female variant.
        if (item.getUserSex().equals("1")){
            holder.setImageResource(R.id.iv_image,R.drawable.inquiry_nim_patient_avatar_default);
        }else{
            holder.setImageResource(R.id.iv_image,R.drawable.inquiry_nim_patient_avatar_default_female);
        }
        holder.setText(R.id.tv_time, TimeUtils.convertToStrDate(item.getUpdateTime()));
        // Name, sex description from StringUtil.getSexDesc and age are joined by spaces; a null
        // name or age is concatenated as the text "null".
        holder.setText(R.id.tv_baseinfo, item.getUserName()
                + " "
                + StringUtil.getSexDesc(item.getUserSex())
                + " "
                + item.getUserAge()
                + "");

        // An empty price, as judged by StringUtil.isEmpty, leaves the amount blank; otherwise the
        // price is appended to a TextHelper builder and shown.
        holder.setText(R.id.tv_amount,StringUtil.isEmpty(item.getConsultPrice())? "": TextHelper.newBuilder("").append(item.getConsultPrice()).toString());
        holder.setText(R.id.tv_desc,TextHelper.newBuilder("").append(StringUtil.isEmpty(item.getSymptomDesc())? "":item.getSymptomDesc()).toString());
        // Each bind replaces the listeners, and they capture the final item, so a recycled row
        // reports the order it currently shows.
        holder.setOnCLickListener(R.id.btn_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWaitOrderClickListener !=null){
                    onWaitOrderClickListener.cancle(item);
                }
            }
        });
        holder.setOnCLickListener(R.id.btn_inquiry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWaitOrderClickListener !=null){
                    onWaitOrderClickListener.inquiry(item);
                }
            }
        });
        //描述图片
        RecyclerView rv_desc_imgs = (RecyclerView) holder.getView(R.id.rv_desc_imgs);
        // The strip scrolls horizontally and gets a new LinearLayoutManager on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_desc_imgs.setLayoutManager(linearLayoutManager);

        // getImgUrlList must not return null because size() is called on it directly.
        List<String> imgs = item.getImgUrlList();
        if (imgs.size()>0){
            // The strip is made visible explicitly because the else branch hides it and the view
            // may be reused from such a row.
            rv_desc_imgs.setVisibility(View.VISIBLE);
            CommonRecycleViewAdapter<String> imageAdapter = new ImageAdapter(mContext,imgs);
            rv_desc_imgs.setAdapter(imageAdapter);

            imageAdapter.setOnItemClickListener(new CommonRecycleViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int index) {
                    // The list is read again at click time and copied into an ArrayList, which
                    // putStringArrayList requires; the receiver must read "list_image" and "index"
                    // from the Bundle stored under "bundle".
                    Intent intent = new Intent(mContext, ShowImageActivity.class);
                    Bundle bundle=new Bundle();
                    List<String> urls = item.getImgUrlList();
                    ArrayList<String> data2 = new ArrayList<>();
                    data2.addAll(urls);
                    bundle.putStringArrayList("list_image",data2);
                    bundle.putInt("index",index);
                    intent.putExtra("bundle",bundle);
                    mContext.startActivity(intent);
                }
            });
        }else {
            // Rows with no images hide the strip so it takes no space.
            holder.gone(R.id.rv_desc_imgs);
        }



    }
    /**
     * Both callbacks receive the order of the row whose button was tapped.
     */
    public interface OnWaitOrderClickListener{
        void cancle(InquiryOrder inquiryOrder);
        void inquiry(InquiryOrder inquiryOrder);
    }
}
