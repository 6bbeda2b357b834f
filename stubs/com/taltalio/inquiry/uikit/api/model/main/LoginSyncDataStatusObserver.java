package com.taltalio.inquiry.uikit.api.model.main;

/**
 * Stand-in for the NIM UI kit: the end of the data sync after sign-in.
 */
public interface LoginSyncDataStatusObserver {
    void onEvent(boolean success);
}
