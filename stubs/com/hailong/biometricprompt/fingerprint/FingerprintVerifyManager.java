package com.hailong.biometricprompt.fingerprint;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Stand-in for biometricprompt's FingerprintVerifyManager: on build it checks the device (no
 * fingerprint hardware → onHwUnavailable, none enrolled → onNoneEnrolled) and otherwise asks the
 * system's BiometricPrompt, reporting success, failure, "use password" or cancel.
 */
public class FingerprintVerifyManager {

    FingerprintVerifyManager(final Builder builder) {
        final Activity activity = builder.activity;
        final FingerprintCallback callback = builder.callback;
        FingerprintManager manager = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                ? (FingerprintManager) activity.getSystemService(Activity.FINGERPRINT_SERVICE) : null;
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onHwUnavailable();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoneEnrolled();
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(builder.tip != null ? builder.tip : "")
                                .setNegativeButton("使用密码", activity.getMainExecutor(),
                        (dialog, which) -> callback.onUsepwd())
                .build();
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onFailed();
                }
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;
        private String tip;
        private int fingerprintDrawableRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder tip(String tip) {
            this.tip = tip;
            return this;
        }

        public Builder fingerprintDrawableRes(int res) {
            this.fingerprintDrawableRes = res;
            return this;
        }

        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
