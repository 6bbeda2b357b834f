/*
 * Fills each health-info row from a HealthInfoDTO: the title text, a date reformatted by DateUtils
 * from yyyyMMddHHmmss to yyyy-MM-dd, and a picture with rounded corners.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.content.Context;

import com.blankj.utilcode.util.SizeUtils;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;

import app.cache.DateUtils;

import java.util.List;

public class HealthInfoAdapter extends BaseRecyclerAdapter<HealthInfoDTO> {


    public HealthInfoAdapter(Context context, List<HealthInfoDTO> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_health_info;
    }

    @Override
    protected void convertItem(CommonViewHolder holder, HealthInfoDTO item, int position) {
        holder.setText(R.id.item_health_info_title, item.getTitle());
        holder.setText(R.id.item_health_info_time, DateUtils.formatDate(item.getCreateTime(),
                "yyyyMMddHHmmss", "yyyy-MM-dd"));
        // The corner radius is 5dp converted to pixels; default_img_rect is forwarded as the
        // loader's resId argument.
        holder.setRoundedImageUrl(R.id.iv_msg_pic, ApiPaths.toAppUrl(item.getImgUrl()),
                SizeUtils.dp2px(5), R.drawable.default_img_rect);
    }
}
