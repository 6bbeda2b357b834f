package lib.common.tts.callback.listener;

import lib.common.tts.model.result.SpeechResult;

/**
 * Receives the progress of one synthesis.
 */
public interface SpeechListener {

    void onSynthesizeStart(String utteranceId);

    /**
     * progress is the number of text characters synthesized so far.
     */
    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onError(String utteranceId, SpeechResult error);
}
