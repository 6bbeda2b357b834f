/*
 * Connects Flutter method-channel calls to MSecClient. initialized starts the SDK with the
 * application context when no context is set yet. onMethodCall maps the method name to one of five
 * actions: building a request header, reporting a response header, encrypting or decrypting a
 * body, or starting environment detection. Each reply goes back through the Result, and in the
 * URL-based calls argument "a" selects the MSecClient while "b" carries the payload.
 */
package com.valvivik.net.flutter;

import android.content.Context;

import com.valvivik.MSecClient;
import com.valvivik.CodeLogger;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterProxy {

    // initializes the sdk for flutter if it has not been initialized yet
    public static void initialized(Context appContext) {
        CodeLogger.logOnce(6220);
        // A null appContext is taken to mean the SDK is not initialized, and the application
        // context is passed rather than the context given.
        if (MSecClient.appContext == null) {
            MSecClient.initSDK(appContext.getApplicationContext());
        }
    }

    // dispatches on the first character of the method name
    public static void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // An empty method name makes charAt(0) throw StringIndexOutOfBoundsException before any
        // reply is sent.
        switch (call.method.charAt(0)) {
            case 'a': //getRequestHeader
                String url = call.argument("a");
                CodeLogger.logIfDebug(6008);
                MSecClient client = MSecClient.getClient(url);
                boolean _isValid = client.isUrlValid();
                int version = _isValid ? 2 : 0;
                String key = client.getHeaderKey();
                String r = client.getRequestHeader(version);
                // A missing header name or value is answered with an empty string.
                if (key == null || key.length() == 0 || r == null || r.length() == 0 ) {
                    result.success("");
                    return;
                }
                // The reply is a flag followed by name:value, where the flag is "1" for a valid
                // URL (version 2) and "0" otherwise; for example, key K and value V on a valid URL
                // give "1K:V".
                String response = (version == 0 ? "0":"1") + key + ":" + r ;
                result.success(response);
                return;

            case 'b': // onResponseHeader
                String url2 = call.argument("a");
                String header = call.argument("b");
                // A null or empty URL skips the report, but an empty reply is still sent.
                if (url2 != null && url2.length() != 0) {
                    MSecClient.getClient(url2).onResponseHeader(header);
                }
                result.success("");
                return;

            case 'c': //decryptResponseBody
                String url1 = call.argument("a");
                byte[] body = call.argument("b");
                // The channel's byte array is handed directly to the byte-array overload, and its
                // result is returned as the reply.
                byte[] decryptedBytes = MSecClient.getClient(url1).decryptResponseBody(body);
                result.success(decryptedBytes);
                return;

            case 'd': //encryptRequestBody
                String url3 = call.argument("a");
                byte[] body1  = call.argument("b");
                byte[] encryptedBytes = MSecClient.getClient(url3).encryptRequestBody(body1);
                result.success(encryptedBytes);
                return;

            case 'e': //startEnvDetection
                MSecClient.startEnvDetection();
                result.success("");
                return;

            default:
                result.notImplemented();
        }

    }


}
