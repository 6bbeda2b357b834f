package com.taltalio.inquiry.uikit.business.ait;

/**
 * Stand-in for the NIM UI kit: where the @-mention helper writes into the input.
 */
public interface AitTextChangeListener {
    void onTextAdd(String content, int start, int length);

    void onTextDelete(int start, int length);
}
