/*
 * Draws a TextView's left or right compound drawable and its text as one block centred
 * horizontally, by shifting the canvas before the normal drawing runs.
 */
package com.taltalio.ehealthcard.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            //drawableLeft
            Drawable drawableLeft = drawables[0];
            //drawableRight
            Drawable drawableRight = drawables[2];
            // Only the left and right drawables count, and when both are set only the left one's
            // width is used. For a 200px-wide view with 80px of text, 10px padding and a 30px
            // icon, the block is 120px and the canvas shifts 40px right.
            if (drawableLeft != null || drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();

                float bodyWidth;
                if (drawableLeft != null) {
                    bodyWidth = textWidth + drawablePadding + drawableLeft.getIntrinsicWidth();
                } else {
                    bodyWidth = textWidth + drawablePadding + drawableRight.getIntrinsicWidth();
                    //右侧留出空白，使内容区域宽度等于图片和文字的整体宽度
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                }
                //将图片和文字作为一个整体进行水平居中
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
