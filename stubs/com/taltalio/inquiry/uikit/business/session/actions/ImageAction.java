package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.taltalio.inquiry.bean.InquiryOrder;

import java.io.File;

/**
 * Stand-in for the NIM UI kit: the "picture" button; it asks the system for a picture and sends
 * the one picked as an image message of the chat.
 */
public class ImageAction extends BaseAction {
    public static final int REQUEST_CODE_PICK = 0x101;

    public ImageAction(Activity activity, InquiryOrder order) {
        super("图片");
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // through the chat's fragment, which hands the result back to the input panel
        ((Fragment) getContainer().proxy).startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(uri.getPath());
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
