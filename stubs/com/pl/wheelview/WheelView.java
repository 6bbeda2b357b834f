package com.pl.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

/** Stand-in for com.pl.wheelview's WheelView: a wheel of texts (a NumberPicker) and the chosen index. */
public class WheelView extends NumberPicker {

    private ArrayList<String> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(this.data.size() - 1, 0));
        setDisplayedValues(this.data.isEmpty() ? null : this.data.toArray(new String[0]));
    }

    public void refreshData(ArrayList<String> data) {
        int selected = getValue();
        setData(data);
        if (selected < this.data.size()) {
            setValue(selected);
        }
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            setValue(index);
        }
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** The chosen index, or -1 when the wheel is empty. */
    public int getSelected() {
        return data.isEmpty() ? -1 : getValue();
    }
}
