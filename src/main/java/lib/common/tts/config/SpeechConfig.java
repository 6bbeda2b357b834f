package lib.common.tts.config;

import android.content.Context;

/**
 * Settings shared by the engine's handlers.
 */
public class SpeechConfig {
    private final Context context;

    public SpeechConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
