package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's MethodChannel: only the reply interface that handlers answer through.
 */
public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
