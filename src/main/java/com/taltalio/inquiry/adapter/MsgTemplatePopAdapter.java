/*
 * Shows template suggestions in a pop-up and highlights each exact match of the text the user
 * typed. setContent stores the typed text; convert splits each template on it, HTML-encodes the
 * pieces, joins them with a coloured copy of the text, and parses the result as HTML.
 */
package com.taltalio.inquiry.adapter;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.recycler.RecyclerAdapter;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

public class MsgTemplatePopAdapter extends RecyclerAdapter<MsgTemplate.ListBean>  {

    /**
     * Must be set to a non-null value through setContent before rows bind, because convert quotes
     * and encodes it.
     */
    public String inputContent;


    public MsgTemplatePopAdapter(int layoutResId, List<MsgTemplate.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * On API 24 and above the compact mode is used; older versions call the one-argument form.
     */
    public Spanned getHtmlText(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(content);
        }

    }

    public void setContent(String content) {
        inputContent = content;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgTemplate.ListBean item) {
        // highlight every literal occurrence of the typed text
        String replace = "<font color= #3D8BFB>" + escapeText(inputContent) + "</font>";
        // Matching is literal and case-sensitive. Both texts are escaped before the result is parsed as HTML.
        String[] parts = item.getContent().split(Pattern.quote(inputContent), -1);
        // The limit of -1 keeps empty leading and trailing parts, so matches at the ends are
        // highlighted too: content "aba" with input "a" gives ["", "b", ""], which join into
        // highlight, "b", highlight.
        for (int i = 0; i < parts.length; i++) {
            parts[i] = escapeText(parts[i]);
        }
        helper.setText(R.id.tv_template_pop_content, getHtmlText(TextUtils.join(replace, parts)));
    }

    /**
     * Encoding runs before the newline swap, so the inserted <br> tags stay as markup while the
     * text's own angle brackets are escaped.
     */
    private static String escapeText(String text) {
        return TextUtils.htmlEncode(text).replace("\n", "<br>");
    }


}
