package com.taltalio.ehealthcard.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号与控制字符，其余输入保留
 */
public class SpecialCharInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean special = Character.isSurrogate(c) || Character.isISOControl(c)
                    || Character.getType(c) == Character.OTHER_SYMBOL;
            if (special) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
