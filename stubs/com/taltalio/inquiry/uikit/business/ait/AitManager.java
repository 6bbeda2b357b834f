package com.taltalio.inquiry.uikit.business.ait;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the NIM UI kit: the @-mention helper of a team chat's input. Picking members
 * from a list on "@" is not rebuilt; the kit's options leave it off.
 */
public class AitManager implements TextWatcher {
    private final String teamId;
    private final String robotAccount;
    private AitTextChangeListener listener;

    public AitManager(Context context, String teamId, String robotAccount) {
        this.teamId = teamId;
        this.robotAccount = robotAccount;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
