package com.landicorp.android.eptapi.exception;

/**
 * The service refused the connection with status 3: another client holds it.
 */
public class ServiceOccupiedException extends Exception {
}
