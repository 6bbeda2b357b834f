/*
 * Binds each Relation to a row created by BaseQuickAdapter, using the second set of avatar and
 * check drawables. The row shows an avatar picked by sex, the user name, an optional relation name
 * and a line with sex and age. It also shows the ID number after SensitiveDeal processing and a
 * check icon that follows isChecked rather than isSelected.
 */
package com.taltalio.inquiry.adapter;

import app.params.TextHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.Relation;
import com.taltalio.inquiry.utils.SensitiveDeal;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.List;

public class RelationAdapter2 extends BaseQuickAdapter<Relation, BaseViewHolder> {

    public RelationAdapter2(int layoutResId, List<Relation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Relation item) {
        /**
         * 显示用户头像
         * 根据性别显示不同图片
         * */
        if (UserHelper.isFemale(item.getSex())) {
            holder.setImageResource(R.id.ivIcon, R.drawable.inquiry_nim_patient_avatar_default_female2);
        } else {
            holder.setImageResource(R.id.ivIcon, R.drawable.inquiry_nim_patient_avatar_default2);
        }
        /**用户名称*/
        holder.setText(R.id.tvName, item.getUserName());
        /**用户关系名称*/
        if (!StringUtil.isEmpty(item.getRelationName())) {
            holder.setVisible(R.id.tvRelationName, true);
            holder.setText(R.id.tvRelationName, item.getRelationName());
        } else {
            // In BaseQuickAdapter, setGone with false sets the view to GONE, so rows without a
            // relation name collapse that label instead of leaving an empty gap.
            holder.setGone(R.id.tvRelationName, false);
        }
        /**用户性别、年龄*/
        StringBuilder sb = new StringBuilder();
        sb.append(UserHelper.getSexName(item.getSex()));
        if (!StringUtil.isEmpty(item.getAge())) {
            // The age is appended on its own when no sex name was produced, so an empty sex name
            // with age 30 gives 30; otherwise the age goes through TextHelper with its surrounding
            // affixes.
            if (StringUtil.isEmpty(sb)) {
                sb.append(item.getAge()  + "");
            } else {
                sb.append(TextHelper.newBuilder("")
                        .append(item.getAge())
                        .append("")
                        .toString());
            }
        }
        // The ID number line below shows only the result of SensitiveDeal.sensitiveSsid and never
        // the value of getIdNo directly.
        holder.setText(R.id.tvUserInfo, sb.toString());
        /** 身份证号*/
        holder.setText(R.id.tvIdNo, TextHelper.newBuilder("")
                .append((SensitiveDeal.sensitiveSsid(item.getIdNo())))
                .toString());
        // The selection state read here is isChecked; both branches set an icon, so a recycled row
        // is always repainted with the state of its current item.
        if (item.isChecked()) {
            holder.setImageResource(R.id.ivChecked, R.drawable.inquiry_icon_checked2);
        } else {
            holder.setImageResource(R.id.ivChecked, R.drawable.inquiry_icon_unchecked2);
        }
    }
}
