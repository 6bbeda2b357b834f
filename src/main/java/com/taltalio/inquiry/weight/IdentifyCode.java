/*
 * A text view that acts as a verification-code button. timeClick starts a countdown driven by a
 * Handler that re-posts one message per second, showing the remaining seconds while disabled. When
 * the count reaches zero it restores the idle label and the enabled state. setEnabled is
 * overridden so that enabling is refused while mCount is positive and the text color follows the
 * state; cancel stops the countdown at once.
 */
package com.taltalio.inquiry.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.taltalio.inquiry.R;

public class IdentifyCode extends TextView {
    public final static int HANDLER_TIME_CLICK = 101;
    public int mCount;
    /**
     * Example: timeClick(3) shows 3, 2, 1 at one-second steps; the fourth message sees mCount 0
     * and re-enables the button.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_TIME_CLICK) {
                if (mCount > 0) {
                    setText(mCount + "秒后重发");
                    setEnabled(false);
                    mCount--;
                    mHandler.sendEmptyMessageDelayed(HANDLER_TIME_CLICK, 1000);
                } else {
                    setText("获取验证码");
                    setEnabled(true);
                }

            }

        }
    };

    public IdentifyCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
        // Starts disabled, so the caller must enable it or run a countdown before it can be
        // pressed.
        setEnabled(false);
    }

    public IdentifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("获取验证码");
        setEnabled(false);
    }

    public IdentifyCode(Context context) {
        super(context);
        setText("获取验证码");
        setEnabled(false);
    }

    public void cancel() {
        if (mHandler != null) {
            // The count is zeroed before setEnabled(true) because the override ignores enabling
            // while mCount is positive.
            mCount = 0;
            mHandler.removeMessages(HANDLER_TIME_CLICK);
            setText("获取验证码");
            setEnabled(true);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled && mCount > 0) {
            return;
        }
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(getResources().getColor(R.color.inquiry_text_color_enable));
        } else {
            setTextColor(getResources().getColor(R.color.inquiry_text_color_unable));
        }
    }

    public void timeClick(int count) {
        if (mHandler != null) {
            mCount = count;
            mHandler.sendEmptyMessage(HANDLER_TIME_CLICK);
        }

    }

    public void timeClick() {
        timeClick(60);
    }
}
