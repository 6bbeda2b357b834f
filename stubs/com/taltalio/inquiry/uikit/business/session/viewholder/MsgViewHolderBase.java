package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.business.session.module.list.MsgAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;

/**
 * Stand-in for the NIM UI kit: the row of one message. The row shows who sent it and, below, the
 * content layout of the subclass; a click on the row goes to onItemClick
 * and then to the chat screen.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private TextView nameView;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * Builds the row's views in parent's context.
     */
    public View inflate(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        row.addView(nameView);
        view = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        row.addView(view);
        inflateContentView();
        return row;
    }

    /**
     * A click on the row: the holder's own handling, then the chat screen's.
     */
    public void onRowClick() {
        onItemClick();
        getMsgAdapter().getEventListener().onItemClick(message);
    }

    public void bind(IMMessage message) {
        this.message = message;
        nameView.setText(isReceivedMessage() ? message.getFromAccount() : "");
        bindContentView();
    }

    public boolean isReceivedMessage() {
        return message.getFromAccount() != null && !message.getFromAccount().equals(NimUIKitImpl.getAccount());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * The wait dialog of the chat screen.
     */
    protected void showDialog() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showDialog();
        }
    }

    protected void dismissDialog() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissDialog();
        }
    }

    protected void setHtmlText(TextView textView, String text) {
        textView.setText(text == null ? "" : Html.fromHtml(text));
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }
}
