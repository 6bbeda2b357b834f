package com.hailong.biometricprompt.fingerprint;

/** Stand-in for biometricprompt's FingerprintCallback: the outcome of one fingerprint check. */
public interface FingerprintCallback {
    void onHwUnavailable();

    void onNoneEnrolled();

    void onSucceeded();

    void onFailed();

    void onUsepwd();

    void onCancel();
}
