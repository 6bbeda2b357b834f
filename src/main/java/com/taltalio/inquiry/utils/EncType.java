/*
 * Lists the encryption protocols available: AES, DES, or none.
 */
package com.taltalio.inquiry.utils;

public enum EncType {

    /**
     * 加密协议为AES
     */
    AES,
    /**
     * 加密协议为DES
     */
    DES,
    /**
     * 加密协议为无
     */
    Plain
}
