/*
 * Holds the static flag BaseActivity reads before requesting signature validation.
 */
package com.taltalio.inquiry.task;

public class Validate {
    protected static boolean isValidate = true;
}
