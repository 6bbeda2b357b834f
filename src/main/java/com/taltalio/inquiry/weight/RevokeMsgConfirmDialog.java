/*
 * Shows a bottom-anchored, full-width confirmation dialog for revoking one IM message and passes
 * the user's choice to a listener set by the caller. The message travels through the fragment
 * arguments: getInstance stores it in a Bundle, and onInitialization reads it back and wires both
 * buttons to onClick. Either button closes the dialog, but only the confirm button calls the
 * listener, and only when one has been set.
 */
package com.taltalio.inquiry.weight;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.R;

/**
 * <pre>
 *     desc  : 撤回消息确定
 * </pre>
 */
public class RevokeMsgConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface RevokeMsgClickListener {
        /**
         * 撤回消息的回调
         */
        void onRevokeConfirmClick(IMMessage message);
    }

    /**
     * Bundle key used by both getInstance and onInitialization, so the two must stay in step for
     * the message to be found.
     */
    private static String KEY_PARAM_MESSAGE = "imMessage";

    private IMMessage message;

    private RevokeMsgClickListener mConfirmClickListener;

    public static RevokeMsgConfirmDialog getInstance(IMMessage message) {
        RevokeMsgConfirmDialog dialog = new RevokeMsgConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAM_MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected Builder build(Builder builder) {
        return builder.setView(R.layout.inquiry_revoke_msg_dialog)
                .setGravity(Gravity.BOTTOM)
                .widthScale(1.0f)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs first for both buttons, so the dialog always closes; with no listener
        // set, confirm behaves exactly like cancel.
        dismiss(RevokeMsgConfirmDialog.this.getActivity());
        if (v.getId() == R.id.bt_revoke_confirm && null != mConfirmClickListener) {
            mConfirmClickListener.onRevokeConfirmClick(message);
        }
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.bt_revoke_confirm).setOnClickListener(this);
        view.findViewById(R.id.bt_revoke_cancel).setOnClickListener(this);
        message = (IMMessage) getArguments().getSerializable(KEY_PARAM_MESSAGE);
    }

    /**
     * 撤回消息的回调
     */
    public RevokeMsgConfirmDialog setRevokeMsgClickListener(RevokeMsgClickListener confirmClickListener) {
        this.mConfirmClickListener = confirmClickListener;
        return this;
    }

}
