/*
 * Caps the text of an editable field at maxLength characters and reports the resulting length to a
 * listener after every change.
 */
package com.taltalio.inquiry.weight;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * <pre>
 *     desc  : 文本长度监听
 * </pre>
 */
public class TextLengthWatcher implements TextWatcher {

    private TextLengthListener listener;
    private int maxLength;
    private int dEnd = 0;

    public interface TextLengthListener {
        void onTextLengthChanged(int length);
    }

    public TextLengthWatcher(int maxLength, TextLengthListener listener) {
        this.maxLength = maxLength;
        this.listener = listener;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Records where the inserted text ends, so afterTextChanged knows which newly typed
        // characters to remove.
        dEnd = start + after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (length > maxLength) {
            // Removes the overflow from the end of the insertion: with maxLength 10, a paste that
            // brings the length to 13 and ends at 8 deletes positions 5 to 8.
            int dStart = dEnd - (length - maxLength);
            s.delete(dStart, dEnd);
        }
        if (null != listener) {
            listener.onTextLengthChanged(s.length());
        }
    }
}
