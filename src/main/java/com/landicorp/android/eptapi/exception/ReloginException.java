package com.landicorp.android.eptapi.exception;

/**
 * The service refused the connection with status 1: this package is already logged in.
 */
public class ReloginException extends Exception {
}
