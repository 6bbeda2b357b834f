package com.landicorp.android.eptapi.exception;

/**
 * The service refused the connection with status 2: it does not serve several processes of one
 * package.
 */
public class UnsupportMultiProcess extends Exception {
}
