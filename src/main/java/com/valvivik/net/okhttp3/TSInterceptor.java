/*
 * Sets the header named by the MSecClient for the request's full URL, and for URLs that client
 * reports as valid also encrypts the request body and decrypts the response body. Bodies of known
 * size under a threshold are transformed whole in memory. Larger, unknown-size or gzip bodies are
 * wrapped in streaming bodies whose lengths are derived from a fixed overhead of 46 bytes per
 * block. When the header name is non-empty, the response's value for it is passed back to the
 * client before decryption.
 */
package com.valvivik.net.okhttp3;

import androidx.annotation.RequiresApi;

import com.valvivik.CodeLogger;
import com.valvivik.MSecClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class TSInterceptor implements Interceptor {
    @RequiresApi(api = 9)
    @Override
    public Response intercept(Chain chain) throws IOException {
        CodeLogger.logIfDebug(6001);

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        final MSecClient client = MSecClient.getClient(request.url().url().toExternalForm());
        final String httpKey = client.getHeaderKey();
        final boolean isValid = client.isUrlValid();
        final RequestBody original = request.body();
        RequestBody iRequestBody = original;
        // The argument is 2 when the client reports the URL valid and 0 otherwise.
        String httpHeader = client.getRequestHeader(isValid ? 2 : 0);
        // Requests without a body, such as a GET, leave original null and are sent unencrypted.
        if (isValid && original != null) {
            // 加密数据
            if (original.contentLength() != -1 && original.contentLength() < 24576L) {
                // limited requestBody
                Buffer source  = new Buffer();
                // Known-length bodies under 24576 bytes are buffered and encrypted as one array,
                // so the new body has a fixed length.
                original.writeTo(source);
                byte[] payload = client.encryptRequestBody(source.readByteArray());
                iRequestBody = RequestBody.create(original.contentType(), payload);
            } else {
                // Large or unknown-length bodies are encrypted while being written, so the
                // plaintext is never held whole.
                iRequestBody = new RequestBody() {
                    @Override
                    public long contentLength() throws IOException {
                        long contentLength = original.contentLength();
                        // Example: 10000 plaintext bytes make two blocks, one full and one
                        // partial, so the length is 10000 + 2 * 46 = 10092. An unknown length
                        // stays -1.
                        if (contentLength != -1) {
                            // 8192-byte plaintext blocks, 46 bytes of overhead each
                            return contentLength + (contentLength / 8192L + (contentLength % 8192L != 0 ? 1 : 0)) * 46L;
                        } else {
                            return -1;
                        }
                    }

                    @Override
                    public MediaType contentType() {
                        return original.contentType();
                    }

                    // Copy original body data to sink.
                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        // The client's encrypting stream wraps the sink's output stream, so the
                        // original body writes plaintext and the sink receives ciphertext.
                        BufferedSink bs = Okio.buffer(Okio.sink(client.encryptRequestBody(sink.outputStream())));
                        original.writeTo(bs);
                        // Closing flushes the Okio buffer into the encrypting stream. Without it,
                        // the buffered bytes would not reach the sink.
                        bs.close();
                    }
                };
            }
        }

        if (httpKey != null && !"".equals(httpKey) && httpHeader != null && !"".equals(httpHeader)) {
            Request.Builder builder = request.newBuilder();
            // Removing the header first leaves exactly one value for the key.
            builder.removeHeader(httpKey);
            builder.addHeader(httpKey, httpHeader);
            if (isValid && original != null) {
                builder.method(request.method(), iRequestBody);
                // An explicit Content-Length is replaced with the encrypted length, for example
                // 10092 for the body above.
                if (request.header("content-Length") != null) {
                    builder.removeHeader("content-Length").addHeader("content-Length", String.valueOf(iRequestBody.contentLength()));
                }
            }
            request = builder.build();
        }

        Response response = realChain.proceed(request);

        if (httpKey != null && !"".equals(httpKey)) {
            client.onResponseHeader(response.header(httpKey));
        }

        ResponseBody body = response.body();
        if (body != null && isValid) {
            Response.Builder builder = response.newBuilder();
            final ResponseBody responseBody;
            long length = body.contentLength();
            // Non-gzip bodies of known length under 8238 bytes (one block, 8192 + 46) are read
            // fully and decrypted in memory.
            if (length != -1 && length < 8238L &&  !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                // limited data length
                byte[] payload = body.bytes();
                responseBody = ResponseBody.create(body.contentType(), client.decryptResponseBody(payload));
            } else {
                InputStream inputStream = body.byteStream();
                // Gzip bodies are decompressed before decryption. Content-Encoding and
                // Content-Length are then dropped because they no longer describe the stream.
                if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
                    inputStream = client.decryptResponseBody(new GZIPInputStream(inputStream));
                    builder.removeHeader("Content-Encoding").removeHeader("Content-Length");
                } else {
                    inputStream = client.decryptResponseBody(inputStream);
                }

                final MediaType type = body.contentType();
                // Gzip bodies report -1 because the decoded size is unknown.
                final long contentLength = "gzip".equalsIgnoreCase(response.header("Content-Encoding")) ? -1 : body.contentLength();
                final InputStream c = inputStream;
                responseBody = new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return type;
                    }

                    @Override
                    public long contentLength() {
                        // Example: 10092 encrypted bytes span two 8238-byte blocks, giving 10092 -
                        // 2 * 46 = 10000 bytes.
                        if (contentLength != -1) {
                            // 8238-byte encrypted blocks, 46 bytes of overhead each
                            return contentLength - (contentLength / 8238L + (contentLength % 8238L != 0 ? 1 : 0)) * 46L;
                        } else {
                            return -1;
                        }
                    }

                    @Override
                    public BufferedSource source() {
                        // Each call wraps the same single decrypting stream anew.
                        return Okio.buffer(Okio.source(c));
                    }
                };
            }
            response = builder.body(responseBody).build();
        }

        return response;
    }
}
