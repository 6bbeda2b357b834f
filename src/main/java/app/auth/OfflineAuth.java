package app.auth;

import lib.common.tts.model.result.SpeechResult;

/**
 * The offline engine's licence authorization.
 */
public class OfflineAuth {

    /**
     * One offline authorization's outcome: the licence's code and app code, and an error when it
     * was refused.
     */
    public static class Result {
        private final int code;
        private final String appCode;
        private final SpeechResult error;

        public Result(int code, String appCode, SpeechResult error) {
            this.code = code;
            this.appCode = appCode;
            this.error = error;
        }

        public int getCode() {
            return code;
        }

        public String getAppCode() {
            return appCode;
        }

        public SpeechResult getError() {
            return error;
        }

        /**
         * True when the authorization failed.
         */
        public boolean checkAuth() {
            return error != null;
        }
    }
}
