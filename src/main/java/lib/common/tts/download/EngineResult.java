package lib.common.tts.download;

import java.io.File;

import lib.common.tts.model.result.SpeechResult;

/**
 * What one model download left: the file and the result reported to the handler.
 */
public class EngineResult {
    private final File file;
    private final SpeechResult result;

    public EngineResult(File file, SpeechResult result) {
        this.file = file;
        this.result = result;
    }

    public File getFile() {
        return file;
    }

    public SpeechResult getResult() {
        return result;
    }
}
