package com.valvivik.net.asynchttp;

import cz.msebera.android.httpclient.conn.ClientConnectionManager;
import cz.msebera.android.httpclient.params.HttpParams;

/**
 * The async client whose requests go out through a PDefaultHttpClient, so they carry the SDK
 * header and protected bodies.
 */
public class AsyncHttpClient {
    private final PDefaultHttpClient httpClient;

    public AsyncHttpClient(ClientConnectionManager conman, HttpParams params) {
        this.httpClient = new PDefaultHttpClient(conman, params, this);
    }

    public PDefaultHttpClient getHttpClient() {
        return httpClient;
    }
}
