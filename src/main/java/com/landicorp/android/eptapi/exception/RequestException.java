package com.landicorp.android.eptapi.exception;

/**
 * A request to the master-control service failed: the service is missing or down, or the caller
 * lacks permission.
 */
public class RequestException extends Exception {

    public RequestException() {
        super();
    }

    public RequestException(String message) {
        super(message);
    }
}
