package com.taltalio.inquiry.avchatkit.teamavchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.taltalio.inquiry.avchatkit.TeamAVChatProfile;

/**
 * Stand-in for the NIM AV chat kit: the team call screen; no audio or video is carried, it
 * shows the team and marks the call going on until it is closed.
 */
public class TeamAVChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("teamName"));
        setContentView(view);
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
    }

    @Override
    protected void onDestroy() {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
        super.onDestroy();
    }
}
