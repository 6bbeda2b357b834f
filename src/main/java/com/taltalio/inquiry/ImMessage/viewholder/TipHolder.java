/*
 * Renders a single tip line for two kinds of message. A message of type tip shows its own text.
 * When that text contains 重新编辑 and the current account sent the message, the part from that phrase
 * to the end becomes a coloured, tappable span that asks the hosting BaseMessageActivity to
 * re-edit the revoked text kept in the message's remote extension. Any other message is read
 * through a TipAttachment, using the message content first, then the attachment content, then an
 * empty string.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.ImMessage.attachment.TipAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.activity.BaseMessageActivity;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Describe:  提示
 */

public class TipHolder extends MsgViewHolderBase {

    private TextView mTvContent;
    private TipAttachment attachment;

    public TipHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvContent = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        MsgTypeEnum msgType = message.getMsgType();
        String content = message.getContent();

        if (msgType == MsgTypeEnum.tip) {
            // Only the sender sees the re-edit link; this is checked by comparing the from-account
            // with the logged-in account.
            if (content.contains("重新编辑") && message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                SpannableStringBuilder spnningBuilder = new SpannableStringBuilder(content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#395FC3"));
                RevoMsgClick revoMsgClick = new RevoMsgClick(context);
                // The span runs from the first occurrence of the phrase to the end of the text:
                // with the phrase at index 8 of a 12-character text, characters 8 to 11 are
                // styled.
                int start = content.indexOf("重新编辑");
                spnningBuilder.setSpan(foregroundColorSpan, start, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spnningBuilder.setSpan(revoMsgClick, start, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The tag carries the message to RevoMsgClick, which reads it from the clicked
                // view instead of holding a reference to it.
                mTvContent.setTag(message);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                mTvContent.setText(spnningBuilder);
            } else {
                mTvContent.setText(message.getContent());
            }
            // Tip messages return here, so the attachment is cast only for other message types.
            return;
        }
        attachment = (TipAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(content)) {
            setHtmlText(mTvContent, content);
        } else if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvContent, attachment.getContent());
        } else {
            mTvContent.setText("");
        }

    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_tip;
    }

    private static class RevoMsgClick extends ClickableSpan {

        /**
         * The context is held weakly so that the span, which lives in the TextView's text, does
         * not keep the context reachable.
         */
        private WeakReference contextReference;

        public RevoMsgClick(Context context) {
            contextReference = new WeakReference<Context>(context);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Only a BaseMessageActivity can re-edit; any other context, or a cleared reference,
            // ignores the tap.
            if (contextReference.get() != null && contextReference.get() instanceof BaseMessageActivity) {
                BaseMessageActivity activity = (BaseMessageActivity) contextReference.get();
                IMMessage message = (IMMessage) widget.getTag();
                Map<String, Object> map = message.getRemoteExtension();
                if (map != null) {
                    // A missing revokeMsg entry reaches reeditMsg as the string "null", because
                    // String.valueOf converts it.
                    activity.reeditMsg(String.valueOf(map.get("revokeMsg")));
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in the paint's link colour without the default underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
