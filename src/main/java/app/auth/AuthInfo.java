/*
 * Collects the online and offline authorization results, a mode and a general error, and turns
 * them into one failure flag or one error result. Callers set the results, the mode and optionally
 * the error; isFailed and resolveError then choose by mode which results to consult. A general
 * error takes precedence over the results in resolveError, and makes isFailed return false.
 */
package app.auth;

import com.baidu.tts.chainofresponsibility.logger.Logger2;
import com.baidu.tts.f.m_2;
import com.baidu.tts.f.n;

import lib.common.tts.model.result.SpeechResult;

public class AuthInfo {

    private OnlineAuth.Result onlineAuth = null;

    private OfflineAuth.Result offlineAuth = null;

    private m_2 mode = null;

    public int getOfflineCode() {
        return offlineAuth.getCode();
    }
    /**
     * Both errors present gives the mixed-engine failure, only one gives that engine's failure,
     * and none falls back to the general error; a missing result counts as the general error.
     */
    public SpeechResult getAuthError() {
        SpeechResult error = getOnlineError();
        SpeechResult error2 = getOfflineError();
        SpeechResult authError = null;
        if (error != null && error2 != null) {
            authError = com.baidu.tts.h.a.c_2.g().h(n.MIX_ENGINE_AUTH_FAILURE);
        } else if (error == null && error2 != null) {
            authError = com.baidu.tts.h.a.c_2.g().h(n.OFFLINE_ENGINE_AUTH_FAILURE);

        } else if (error != null && error2 == null) {
            authError = com.baidu.tts.h.a.c_2.g()
                    .h(n.ONLINE_ENGINE_AUTH_FAILURE);
        }

        if (authError != null) {
            return authError;
        }

        return this.error;
    }
    public String getAppCode() {
        return offlineAuth.getAppCode();
    }
    public OfflineAuth.Result getOfflineAuth() {
        return offlineAuth;
    }

    /**
     * Uses the offline result's error when a result is set, otherwise the general error, which may
     * be null.
     */
    public SpeechResult getOfflineError() {
        SpeechResult authResponse = error;
        if (offlineAuth != null) {
            authResponse = offlineAuth.getError();
        }
        return authResponse;
    }

    public OnlineAuth.Result getOnlineAuth() {
        return onlineAuth;
    }

    public SpeechResult getOnlineError() {
        SpeechResult authResponse = error;
        if (onlineAuth != null) {
            authResponse = onlineAuth.getError();
        }
        return authResponse;
    }

    public m_2 getMode() {
        return mode;
    }

    public SpeechResult resolveError() {
        if (error != null) {
            return error;
        }

        SpeechResult speechResult = null;
        switch (mode) {
            case ONLINE:
                speechResult = onlineAuth.getError();
                break;
            case OFFLINE:
                speechResult = offlineAuth.getError();
                break;
            // In MIX mode the result comes from getAuthError, which maps which engines failed to a
            // combined code.
            case MIX:
                speechResult = getAuthError();
                break;
            default:
                break;
        }
        return speechResult;
    }

    public boolean isAnyFailed() {
        return isOnlineFailed() || isOfflineFailed();
    }

    public boolean isOfflineFailed() {
        // A missing offline result counts as not failed.
        if (offlineAuth != null) {
            return offlineAuth.checkAuth();
        }
        return false;
    }

    public boolean isOnlineFailed() {
        if (onlineAuth != null) {
            return onlineAuth.checkAuth();
        }

        return false;
    }

    public boolean isFailed() {
        // A general error is logged and reported as not failed, leaving it to resolveError.
        if (error != null) {
            Logger2.log(TAG, "cause=" + error.getCause().getMessage());
            return false;
        }

        // Without a mode no result is consulted.
        if (mode == null) {
            return false;
        }

        boolean failed = false;
        switch (mode) {
            case ONLINE:
                failed = isOnlineFailed();
                break;
            case OFFLINE:
                failed = isOfflineFailed();
                break;
            // MIX fails when either side fails, e.g. online passing and offline failing gives
            // true.
            case MIX:
                failed = isAnyFailed();
                break;
            default:
                break;

        }

        return failed;
    }

    public void setOfflineAuth(OfflineAuth.Result offlineAuth) {
        this.offlineAuth = offlineAuth;
    }

    public void setOnlineAuth(OnlineAuth.Result onlineAuth) {
        this.onlineAuth = onlineAuth;
    }

    public void setMode(m_2 mode) {
        this.mode = mode;
    }
    /**
     * Set through setError; overrides the mode lookup in resolveError.
     */
    private SpeechResult error = null;

    public void setError(SpeechResult response) {
        this.error = response;
    }

    private static final String TAG = "AuthInfo";

}
