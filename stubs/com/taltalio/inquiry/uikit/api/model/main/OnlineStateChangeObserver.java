package com.taltalio.inquiry.uikit.api.model.main;

import java.util.Set;

/**
 * Stand-in for the NIM UI kit: online state changes of accounts.
 */
public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> accounts);
}
