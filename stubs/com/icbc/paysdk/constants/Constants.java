package com.icbc.paysdk.constants;

/**
 * Stand-in for the ICBC pay SDK's gateway addresses (set by the caller before a request).
 */
public class Constants {
    public static String URL_APIP;
    public static String URL_EPAY;
}
