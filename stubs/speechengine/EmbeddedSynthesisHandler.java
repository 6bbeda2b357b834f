package speechengine;

import com.baidu.tts.request.SpeechRequest;
import com.baidu.tts.synthesis.handler.AbstractSynthesisHandler;

import lib.common.tts.model.result.SpeechResult;

/**
 * Stand-in for the embedded speech engine (a native library on the device): it "speaks" each
 * character of the request's text as a 16 kHz, 16-bit mono PCM tone whose pitch follows the
 * character and whose length follows the "spd" parameter (0-15, default 5), and hands each
 * character's audio to the listener.
 */
public class EmbeddedSynthesisHandler extends AbstractSynthesisHandler {
    public static final int SAMPLE_RATE = 16000;
    public static final int ERROR_EMPTY_TEXT = -101;
    private SpeechResult result;

    @Override
    public SpeechResult processRequest(SpeechRequest request) {
        String id = request.getUtteranceId();
        String text = request.getText();
        if (text == null || text.isEmpty()) {
            result = new SpeechResult(ERROR_EMPTY_TEXT, "text is empty");
            if (listener != null) {
                listener.onError(id, result);
            }
            return result;
        }
        String spd = request.getParam("spd");
        int speed = spd == null ? 5 : Math.max(0, Math.min(15, Integer.parseInt(spd)));
        int samples = SAMPLE_RATE * 3 / (10 + speed) / 2;
        if (listener != null) {
            listener.onSynthesizeStart(id);
        }
        long total = 0;
        for (int i = 0; i < text.length(); i++) {
            double freq = 200 + (text.charAt(i) % 400);
            byte[] pcm = new byte[samples * 2];
            for (int s = 0; s < samples; s++) {
                short v = (short) (Math.sin(2 * Math.PI * freq * s / SAMPLE_RATE) * 8000);
                pcm[2 * s] = (byte) v;
                pcm[2 * s + 1] = (byte) (v >> 8);
            }
            total += pcm.length;
            if (listener != null) {
                listener.onSynthesizeDataArrived(id, pcm, i + 1);
            }
        }
        if (listener != null) {
            listener.onSynthesizeFinish(id);
        }
        result = new SpeechResult(0, String.valueOf(total));
        return result;
    }

    @Override
    public SpeechResult getResult() {
        return result;
    }

    @Override
    public int computeScore(float precision, float recall) {
        return precision + recall == 0 ? 0 : Math.round(200 * precision * recall / (precision + recall));
    }

    @Override
    public int resolveCode(int value) {
        return value;
    }
}
