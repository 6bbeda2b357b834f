package com.bigkoo.pickerview.g;

import android.content.Context;

import com.bigkoo.pickerview.e.a_2;
import com.bigkoo.pickerview.e.e_2;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (mangled name): two linked option lists
 * and the chosen positions. {@code H} setPicker, {@code K} setSelectOptions, {@code E} returnData.
 */
public class b_2<T> extends BasePickerView {

    private final e_2 listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private int option1;
    private int option2;

    public b_2(Context context, int layoutRes, a_2 customListener, e_2 listener, int backgroundColor) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        this.backgroundColor = backgroundColor;
    }

    /** setPicker */
    public void H(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        K(0, 0);
    }

    /** setSelectOptions: positions out of the lists fall back to 0. */
    public void K(int option1, int option2) {
        this.option1 = options1Items != null && option1 >= 0 && option1 < options1Items.size() ? option1 : 0;
        List<T> second = options2Items != null && this.option1 < options2Items.size() ? options2Items.get(this.option1) : null;
        this.option2 = second != null && option2 >= 0 && option2 < second.size() ? option2 : 0;
    }

    /** returnData */
    public void E() {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, 0, contentView);
        }
    }
}
