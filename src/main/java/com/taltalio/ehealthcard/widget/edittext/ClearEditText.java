/*
 * An EditText that shows a clear icon at its right end while focused and non-empty, and empties
 * itself when a touch is released on or near that icon. init picks the icon once, from the right
 * compound drawable or a default, then focus and text callbacks swap it in or out of the right
 * drawable slot. Text watcher callbacks are forwarded to an optional listener. init also replaces
 * the input filters with a special-character filter plus a length filter that keeps any max length
 * already set.
 */
package com.taltalio.ehealthcard.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.taltalio.healthxicheng.R;

import com.lorvivan.ehui.utils.DensityUtil2;

import java.lang.reflect.Field;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;
    /**
     * When null, text changes only update the clear icon.
     */
    private TextChangedListener changeListener;

    public interface TextChangedListener {
        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int count, int before);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    private void init() {
        // Index 2 is the right drawable, so one given in XML wins over the default.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getContext().getResources().getDrawable(R.drawable.login_icon_close_gray);
        }
        // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds;
        // this makes it 15dp square.
        clearIcon.setBounds(0, 0, DensityUtil2.dp2px(15.0f), DensityUtil2.dp2px(15.0f));
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        // Overrides any right padding with 10dp.
        setPadding(getPaddingLeft(), getPaddingTop(), DensityUtil2.dp2px(10.0f), getPaddingBottom());
        // getMaxLength runs before the filters are replaced, so an XML maxLength survives; with
        // none the limit becomes Integer.MAX_VALUE.
        setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(getMaxLength())});
    }

    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        // CycleInterpolator turns the 10px move into counts back-and-forth swings within the 1000
        // ms duration.
        translateAnimation.setInterpolator(new CycleInterpolator((float) counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void afterTextChanged(Editable s) {
        if (this.changeListener != null) {
            this.changeListener.afterTextChanged(s);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.changeListener != null) {
            this.changeListener.beforeTextChanged(s, start, count, after);
        }
    }

    // Reads the max length of an existing LengthFilter through its private "mMax" field.
    public int getMaxLength() {
        try {
            for (InputFilter filter : getFilters()) {
                Class clz = filter.getClass();
                // Matches only LengthFilter itself or a supertype of it; other filters are
                // skipped.
                if (clz.isAssignableFrom(InputFilter.LengthFilter.class)) {
                    for (Field field : clz.getDeclaredFields()) {
                        if ("mMax".equals(field.getName())) {
                            field.setAccessible(true);
                            return (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure falls back to no limit.
            e.printStackTrace();
            return Integer.MAX_VALUE;
        }
        return Integer.MAX_VALUE;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void onTextChanged(CharSequence s, int start, int count, int before) {
        if (this.changeListener != null) {
            this.changeListener.onTextChanged(s, start, count, before);
        }
        // Runs on every edit, including the setText("") from a clear tap, which hides the icon.
        setClearIconVisible(s.length() > 0);
    }

    // Clears the text when a touch is released on or near the clear icon.
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP, and the check runs only while the icon is shown. The hit zone
        // extends 20dp beyond the icon on both sides: width 300px, right padding 30, icon 45px,
        // 20dp = 60px gives x between 165 and 330. The event still reaches super afterwards.
        if (getCompoundDrawables()[2] != null && event.getAction() == 1 && event.getX() > ((float) ((getWidth() - getPaddingRight()) - this.clearIcon.getIntrinsicWidth() - DensityUtil2.dp2px(20.0f))) && event.getX() < ((float) (getWidth() - getPaddingRight() + DensityUtil2.dp2px(20.0f)))) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? this.clearIcon : null, getCompoundDrawables()[3]);
    }

    public void setShakeAnimation() {
        setAnimation(shakeAnimation(5));
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.changeListener = listener;
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Uses the platform editTextStyle attribute so the view keeps the theme's EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
