package com.taltalio.inquiry.uikit.common;

import java.util.Collection;

/**
 * Stand-in for the NIM UI kit: collection checks.
 */
public class CommonUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
