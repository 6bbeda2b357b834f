/*
 * TextView whose setBankFormat spaces a digit string into groups of four, and whose
 * getUnFormatText returns the shown text trimmed.
 */
package com.taltalio.ehealthcard.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FormatTextView extends TextView {
    public FormatTextView(Context context) {
        super(context);
    }

    public FormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getText() {
        return super.getText();
    }

    public String getUnFormatText() {
        // Returns an empty string when there is no text; trim removes only outer whitespace, so
        // spaces inside the text stay.
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setBankFormat(String bankCode) {
        // The lookahead skips a four-digit group at the very end, so no trailing space is added:
        // "12345678" becomes "1234 5678" and "123456789" becomes "1234 5678 9".
        String result = bankCode.replaceAll("\\d{4}(?!$)", "$0 ");

        setText(result);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
