/*
 * Wraps the async DefaultHttpClient so that requests passed to execute(request, context) go
 * through one MSecClient chosen by the request URL. prepareRequest sets that client's header and,
 * when the client reports the URL as valid, replaces the body with an EncryptingHttpEntity, and
 * then the parent class sends the result. processResponse passes the response header back to the
 * same client and, for valid URLs, decodeResponseEntity replaces the body with a stream that is
 * gunzipped when needed and then decrypted.
 */
package com.valvivik.net.asynchttp;

import com.valvivik.EncryptingHttpEntity;
import com.valvivik.MSecClient;
import com.valvivik.CodeLogger;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpEntityEnclosingRequest;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpEntityEnclosingRequestBase;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.entity.HttpEntityWrapper;
import cz.msebera.android.httpclient.entity.InputStreamEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.impl.client.RequestWrapper;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.zip.GZIPInputStream;

public class PDefaultHttpClient extends DefaultHttpClient {

    /**
     * decodeResponseEntity reads exactly this many bytes and then indexes mark[0] and mark[1], so
     * the value has to stay at least 2.
     */
    public static int gzipMagicLength = 2;

    public PDefaultHttpClient(ClientConnectionManager conman, HttpParams params) {
        super(conman, params);
        CodeLogger.logIfDebug(6006);
    }

    public PDefaultHttpClient(ClientConnectionManager conman, HttpParams params, AsyncHttpClient client) {
        super(conman, params);
        CodeLogger.logIfDebug(6006);
    }

    public static HttpResponse processResponse(HttpResponse resp, MSecClient client) {
        // The header value, or an empty string when the response lacks the header, reaches
        // onResponseHeader before isUrlValid is asked again, so the body is decoded only if the
        // client still reports the URL as valid at that point.
        Header hh = resp.getFirstHeader(client.getHeaderKey());
        String r = hh!=null?hh.getValue():"";
        client.onResponseHeader(r);
        if(client.isUrlValid()) {
            decodeResponseEntity(resp, client);
        }
        return resp;
    }

    public static HttpUriRequest prepareRequest(HttpUriRequest request, MSecClient client) {
        boolean isValid = client.isUrlValid();
        // A valid URL asks getRequestHeader for version 2 and any other URL asks for version 0.
        int version = isValid? 2:0;
        String _key = client.getHeaderKey();
        String r = client.getRequestHeader(version);
        // With no header name or no header value the request goes out unchanged, with no header
        // added and no encryption.
        if(_key==null || "".equals(_key) || r==null || "".equals(r)) {
            return request;
        }
        request.setHeader(_key, r);
        if(isValid && (request instanceof HttpEntityEnclosingRequest)) {
            HttpEntity entity = ((HttpEntityEnclosingRequest)request).getEntity();
            if(entity==null) {
                return request;
            }
            // The body's content type is copied onto the request before the body is wrapped, so
            // the request still names the type of the plain body.
            if (request.getFirstHeader("Content-Type") == null) {
                request.setHeader(entity.getContentType());
            }
            if(request instanceof HttpEntityEnclosingRequestBase) {
                try {
                    // Cloning lets the encrypted entity go on a copy while the caller's object
                    // keeps its plain entity. The header set above is already on both objects, and
                    // if cloning fails the caller's request itself is modified.
                    request = (HttpUriRequest) ((HttpEntityEnclosingRequestBase)request).clone();
                } catch (CloneNotSupportedException unused) {
                    //ignore
                }
            }
            // unwrap the entity to reach the original one
            if(entity instanceof HttpEntityWrapper) {
                try {
                    // Reflection reads the private wrappedEntity field, so the inner entity is the
                    // one checked and encrypted and the wrapper is dropped. On any reflection
                    // error the wrapper itself is used.
                    Field field = HttpEntityWrapper.class.getDeclaredField("wrappedEntity");
                    field.setAccessible(true);
                    entity = (HttpEntity) field.get(entity);
                } catch (Exception unused) {
                    //ignore
                }
            }
            // An entity that is already an EncryptingHttpEntity is left as it is, so a request
            // that passes through twice is not encrypted twice.
            if(!(entity instanceof EncryptingHttpEntity)) {
                EncryptingHttpEntity entity2 = new EncryptingHttpEntity(client, entity);
                ((HttpEntityEnclosingRequest) request).setEntity(entity2);
                if(request instanceof RequestWrapper) {
                    // For a RequestWrapper the Content-Length is refreshed from the encrypted
                    // entity. A length of 0 or less, such as -1 for unknown, leaves the existing
                    // header untouched.
                    long _len = entity2.getContentLength();
                    if(_len>0) {
                        request.setHeader("Content-Length", Long.toString(_len));
                    }
                }
            }
        }
        return request;
    }

    /**
     * If there is no entity or the content cannot be opened, the response keeps its original
     * entity.
     */
    public static void decodeResponseEntity(HttpResponse resp, MSecClient client) {
        HttpEntity entity = resp.getEntity();
        if(entity==null) {
            return;
        }
        InputStream inputStream;
        try {
            inputStream = entity.getContent();
        } catch(IOException unused) {
            return;
        }
        // The gzip check runs only when this length is -1 (unknown), and the same value is
        // declared again on the replacement entity below.
        final long lengthOfEntity = entity.getContentLength();
        GZIPInputStream decoder = null;
        //gunzip content of unknown length marked as gzip when its magic bytes confirm it
        Header contentEncoding = resp.getFirstHeader("Content-Encoding");
        if(lengthOfEntity==-1 && contentEncoding!=null
                && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
            // Buffering provides mark and reset, so the peeked bytes can be pushed back whether or
            // not they match.
            inputStream = new BufferedInputStream(inputStream);
            byte[] mark = new byte[gzipMagicLength];
            inputStream.mark(mark.length);
            try {
                // A body that begins with the two gzip magic bytes 1f 8b is gunzipped. A body
                // marked gzip that begins with other bytes, or that has fewer than two bytes, is
                // reset and passed through unchanged.
                if(inputStream.read(mark) != gzipMagicLength
                        || (mark[0] != 0x1f) || (mark[1] != (byte)0x8b)) {
                    inputStream.reset();
                } else {
                    inputStream.reset();
                    decoder = new GZIPInputStream(inputStream);
                    // The header is removed because the body is now delivered already
                    // decompressed.
                    resp.removeHeaders("Content-Encoding");
                }
            } catch(IOException unused) {
                // Continue with the buffered stream, which holds the bytes already read.
                try {
                    inputStream.reset();
                } catch(IOException unused2) {
                    // keep the current position
                }
            }
        }
        if(decoder!=null) {
            inputStream = decoder;
        }
        if (client.isUrlValid()) {
            // Decryption wraps the stream after any gunzip step, so it reads decompressed bytes.
            inputStream = client.decryptResponseBody(inputStream);
        }
        InputStreamEntity entity2 = new InputStreamEntity(inputStream, lengthOfEntity);
        // The old encoding is kept only when nothing was gunzipped here.
        entity2.setContentEncoding(decoder==null?entity.getContentEncoding():null);
        entity2.setChunked(entity.isChunked());
        entity2.setContentType(entity.getContentType());
        resp.setEntity(entity2);
    }

    @Override
    public CloseableHttpResponse execute(HttpUriRequest originalRequest, HttpContext context)
            throws IOException {
        // The full request URL selects the client, and that same client handles both the outgoing
        // request and the response.
        MSecClient client = MSecClient.getClient(originalRequest.getURI().toURL().toExternalForm());
        HttpUriRequest request = prepareRequest(originalRequest, client);
        // The prepared request, which may be a clone, is sent in place of the caller's object.
        CloseableHttpResponse resp = super.execute(request, context);
        return (CloseableHttpResponse) processResponse(resp, client);
    }
}
