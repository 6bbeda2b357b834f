package com.taltalio.inquiry.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class MsgTemplatePopAdapter extends RecyclerAdapter<MsgTemplate.ListBean>  {

    public String inputContent;


    public MsgTemplatePopAdapter(int layoutResId, List<MsgTemplate.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Uses FROM_HTML_MODE_COMPACT on API 24 (N) and above; older releases use the one-argument
     * form.
     */
    public Spanned getHtmlText(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }

    }

    /**
     * Must be set before binding, because convert reads it for every row.
     */
    public void setContent(String content) {
        inputContent = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgTemplate.ListBean item) {
        // highlight every literal occurrence of the typed text
        String replace = "<font color= #3D8BFB>" + inputContent + "</font>";
        // Matching is literal and case-sensitive. The wrapped text is then parsed as HTML.
        helper.setText(R.id.tv_template_pop_content, getHtmlText(item.getContent().replace(inputContent, replace)));
    }


}
