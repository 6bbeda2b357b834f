package lib.common.tts.model.result;

/**
 * The outcome of a speech operation: a code (0 for success), a message and, for a failure, its
 * cause.
 */
public class SpeechResult {
    private final int code;
    private final String message;
    private final Throwable cause;

    public SpeechResult(int code, String message) {
        this(code, message, null);
    }

    public SpeechResult(int code, String message, Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
