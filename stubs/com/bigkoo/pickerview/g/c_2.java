package com.bigkoo.pickerview.g;

import android.content.Context;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.g_2;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (mangled name): holds the chosen date within
 * its range; {@code H} returnData hands it to the OnTimeSelectListener.
 */
public class c_2 extends BasePickerView {

    private final g_2 listener;
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;

    public c_2(Context context, int layoutRes, a_2 customListener, g_2 listener, Calendar date, Calendar start, Calendar end, int backgroundColor) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        this.backgroundColor = backgroundColor;
        clamp();
    }

    private void clamp() {
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        clamp();
    }

    /** returnData */
    public void H() {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), contentView);
        }
    }
}
