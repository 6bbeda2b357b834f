package app.auth;

import lib.common.tts.model.result.SpeechResult;

/**
 * The online engine's authorization.
 */
public class OnlineAuth {

    /**
     * One online authorization's outcome: an error when it was refused.
     */
    public static class Result {
        private final SpeechResult error;

        public Result(SpeechResult error) {
            this.error = error;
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
