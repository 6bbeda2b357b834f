package com.landicorp.android.eptapi.utils;

/**
 * Receives the bytes of a reply.
 */
public interface ResponseHandler {

    void handle(byte[] data);
}
