package com.taltalio.inquiry.uikit.business.ait;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM UI kit: the @-mention helper of the input. It keeps the mentions
 * typed ("@name "); picking members from a list is not rebuilt.
 */
public class AitManager implements TextWatcher {
    private final String teamId;
    private final String robotAccount;
    private AitTextChangeListener listener;
    private final List<String> mentions = new ArrayList<>();

    public AitManager(Context context, String teamId, String robotAccount) {
        this.teamId = teamId;
        this.robotAccount = robotAccount;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    public List<String> getMentions() {
        return mentions;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mentions.clear();
        for (String word : s.toString().split(" ")) {
            if (word.startsWith("@") && word.length() > 1) {
                mentions.add(word.substring(1));
            }
        }
    }
}
