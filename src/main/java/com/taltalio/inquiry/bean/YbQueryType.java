/*
 * Three query kinds. Their ordinals follow declaration order: 0, 1 and 2.
 */
package com.taltalio.inquiry.bean;

public enum YbQueryType {
    ONLINE,
    ONLINE_RECORD,
    ONLINE_RECORD_DETAIL
}
