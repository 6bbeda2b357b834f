package com.taltalio.inquiry.uikit.api.model.main;

/**
 * Stand-in for the NIM UI kit: watches the end of the data sync after sign-in. The IM stand-in
 * has its data at hand as soon as it signs in, so registering is all there is to it.
 */
public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();

    private boolean registered;

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    public void registerLoginSyncDataStatus(boolean register) {
        registered = register;
    }
}
