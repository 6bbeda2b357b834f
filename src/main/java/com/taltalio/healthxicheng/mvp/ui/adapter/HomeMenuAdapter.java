/*
 * Binds home-screen menu entries. Each cell shows a title, an icon loaded from the item's icon
 * path after ApiPaths.toAppUrl turns it into a full URL, and an optional tag badge with the menu
 * mark text.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

/**
 * 项目 healthxicheng
 */
public class HomeMenuAdapter extends BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> {

    public HomeMenuAdapter() {
        super(R.layout.item_home_sub_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
        // A null entry leaves the recycled cell exactly as it was last bound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title, item.getTitle());
        GlideImageLoader2.getInstance().displayImage((ImageView) helper.getView(R.id.iv_icon), ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);
        // An empty mark hides the tag as GONE. Otherwise it is shown again, because a recycled
        // cell may have hidden it for a previous item.
        if (StringUtils2.isEmpty(item.getMenuMark())) {
            helper.setGone(R.id.tv_tag, false);
        } else {
            helper.setVisible(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, item.getMenuMark());
        }
    }
}
