/*
 * Holds six two-digit string codes, "01" to "06", in public static fields that are not final, so
 * any code can reassign them.
 */
package com.taltalio.inquiry.constant;

public class GlobalConstant {

    public static String ADVICE_IMAGE = "01";
    public static String ADVICE_VIDEO = "02";

    public static String READVICE_IMAGE = "03";
    public static String READVICE_VIDEO = "04";

    public static String FREE_CONSULT = "05";

    public static String CONTINUE_PRESCRIBE = "06";

}
