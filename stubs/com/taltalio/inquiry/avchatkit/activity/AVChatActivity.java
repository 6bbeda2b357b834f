package com.taltalio.inquiry.avchatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;

/**
 * Stand-in for the NIM AV chat kit: the one-to-one call screen; no audio or video is carried,
 * it shows whom is called.
 */
public class AVChatActivity extends Activity {

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source, Serializable order) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("displayName", displayName);
        intent.putExtra("callType", callType);
        intent.putExtra("source", source);
        intent.putExtra("order", order);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("displayName"));
        setContentView(view);
    }
}
