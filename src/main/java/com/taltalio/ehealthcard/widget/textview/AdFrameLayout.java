/*
 * Shows a list of strings two at a time as a vertical ticker that swaps pairs every few seconds.
 * Four single-line white TextViews form two pairs. The first pair starts visible and the second
 * hidden. Each scroll slides the visible pair up out of the frame while the hidden pair slides in
 * from below, then refills the pair that left with the next two strings. setContent loads the list
 * and starts the timer, a Handler reposts itself to keep scrolling, and attaching or detaching the
 * view restarts or stops that chain; lists of fewer than three strings are never scheduled to
 * scroll.
 */
package com.taltalio.ehealthcard.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalio.healthxicheng.R;

import com.lorvivan.ehui.utils.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class AdFrameLayout extends FrameLayout {
    /**
     * The first and second lines form one pair and the third and fourth the other; startScroll
     * decides which pair leaves by checking whether firstLine is visible.
     */
    TextView firstLine, secondLine, thirdLine, fourthLine;
    TranslateAnimation slideUpAnimation, slideDownAnimation;
    /**
     * Holds the strings copied by setContent, which only fills it with two or more items; every
     * read wraps with modulo its size.
     */
    List<String> contents = new ArrayList<>();
    /**
     * Index of the next string to show; it only grows, and each read takes it modulo
     * contents.size() so the list repeats. With five strings, setContent leaves it at 4, and the
     * next scroll refills the outgoing pair with items 4 and 0.
     */
    int currentIndex;
    /**
     * The only message code the switch handler acts on; removing it cancels the pending scroll.
     */
    static final int MSG_SWITCH = 101;

    public AdFrameLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Gives all four lines the same style; within each pair, a 15dp bottom margin and a 15dp top
     * margin around vertically centred gravity put one line above the centre and the other below
     * it.
     */
    private void initViews() {
        firstLine = new TextView(getContext());
        secondLine = new TextView(getContext());
        thirdLine = new TextView(getContext());
        fourthLine = new TextView(getContext());

        LayoutParams firstParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        firstParams.gravity = Gravity.CENTER_VERTICAL;
        firstParams.bottomMargin = (int) DensityUtil2.dp2px(15f);
        firstLine.setTextColor(Color.parseColor("#ffffff"));
        firstLine.setTextSize(14f);
        // One 3dp dot drawable is shared by all four lines; setCompoundDrawables draws it with the
        // bounds already set on it, so the bounds must be set before it is attached.
        Drawable drawable = getResources().getDrawable(R.drawable.circle_white);
        drawable.setBounds(0, 0, (int) DensityUtil2.dp2px(3f), (int) DensityUtil2.dp2px(3f));
        firstLine.setCompoundDrawables(drawable, null, null, null);
        firstLine.setCompoundDrawablePadding((int) DensityUtil2.dp2px(6f));
        firstLine.setLines(1);
        firstLine.setEllipsize(TextUtils.TruncateAt.END);
        firstLine.setLayoutParams(firstParams);

        LayoutParams secondParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        secondParams.gravity = Gravity.CENTER_VERTICAL;
        secondParams.topMargin = (int) DensityUtil2.dp2px(15f);
        secondLine.setLayoutParams(secondParams);
        secondLine.setTextColor(Color.parseColor("#ffffff"));
        secondLine.setTextSize(14f);
        secondLine.setCompoundDrawables(drawable, null, null, null);
        secondLine.setCompoundDrawablePadding((int) DensityUtil2.dp2px(6f));
        secondLine.setLines(1);
        secondLine.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams thirdParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        thirdParams.gravity = Gravity.CENTER_VERTICAL;
        thirdParams.bottomMargin = (int) DensityUtil2.dp2px(15f);
        thirdLine.setLayoutParams(thirdParams);
        thirdLine.setTextColor(Color.parseColor("#ffffff"));
        thirdLine.setTextSize(14f);
        thirdLine.setCompoundDrawables(drawable, null, null, null);
        thirdLine.setCompoundDrawablePadding((int) DensityUtil2.dp2px(6f));
        thirdLine.setLines(1);
        // The second pair starts hidden and is made visible only when a scroll finishes.
        thirdLine.setVisibility(INVISIBLE);
        thirdLine.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams fourthParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fourthParams.gravity = Gravity.CENTER_VERTICAL;
        fourthParams.topMargin = (int) DensityUtil2.dp2px(15f);
        fourthLine.setLayoutParams(fourthParams);
        fourthLine.setTextColor(Color.parseColor("#ffffff"));
        fourthLine.setTextSize(14f);
        fourthLine.setCompoundDrawables(drawable, null, null, null);
        fourthLine.setCompoundDrawablePadding((int) DensityUtil2.dp2px(6f));
        fourthLine.setLines(1);
        fourthLine.setVisibility(INVISIBLE);
        fourthLine.setEllipsize(TextUtils.TruncateAt.END);

        addView(firstLine);
        addView(secondLine);
        addView(thirdLine);
        addView(fourthLine);
    }

    /**
     * Runs one 1-second swap. The slide distance is the frame's measured height, read on every
     * call, so the outgoing pair leaves the frame fully and the incoming pair starts just below
     * it; before the first layout that height is 0 and nothing moves.
     */
    public void startScroll() {
        slideUpAnimation = new TranslateAnimation(0, 0, 0, -getMeasuredHeight());
        slideDownAnimation = new TranslateAnimation(0, 0, getMeasuredHeight(), 0);
        slideUpAnimation.setDuration(1000);
        slideDownAnimation.setDuration(1000);
        if (firstLine.getVisibility() == VISIBLE) {
            slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    firstLine.setVisibility(INVISIBLE);
                    firstLine.setText(contents.get(currentIndex % contents.size()));
                    currentIndex++;
                    secondLine.setVisibility(INVISIBLE);
                    secondLine.setText(contents.get(currentIndex % contents.size()));
                    currentIndex++;
                    thirdLine.setVisibility(VISIBLE);
                    fourthLine.setVisibility(VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            firstLine.startAnimation(slideUpAnimation);
            secondLine.startAnimation(slideUpAnimation);
            thirdLine.startAnimation(slideDownAnimation);
            fourthLine.startAnimation(slideDownAnimation);
        } else {
            slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    thirdLine.setVisibility(INVISIBLE);
                    thirdLine.setText(contents.get(currentIndex % contents.size()));
                    currentIndex++;
                    fourthLine.setVisibility(INVISIBLE);
                    fourthLine.setText(contents.get(currentIndex % contents.size()));
                    currentIndex++;
                    firstLine.setVisibility(VISIBLE);
                    secondLine.setVisibility(VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            firstLine.startAnimation(slideDownAnimation);
            secondLine.startAnimation(slideDownAnimation);
            thirdLine.startAnimation(slideUpAnimation);
            fourthLine.startAnimation(slideUpAnimation);
        }

    }


    /**
     * Null or one-item lists are ignored and keep the old content. With two strings only the first
     * pair is filled and no scroll is scheduled. With three or more, all four lines are filled in
     * wrapping order, so three strings give items 0, 1, 2, 0 and leave the index at 4.
     */
    public void setContent(List<String> content) {
        if (content == null || content.size() < 2) {
            return;
        }
        currentIndex = 0;
        contents.clear();
        contents.addAll(content);
        if (contents.size() < 3) {
            firstLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
            secondLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
        } else {
            firstLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
            secondLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
            thirdLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
            fourthLine.setText(contents.get(currentIndex % contents.size()));
            currentIndex++;
            // Scrolling starts 3 s after the four lines are filled. The handler posts each later
            // switch itself. Any switch already pending is dropped so only one chain runs.
            switchHandler.removeMessages(MSG_SWITCH);
            switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, 3000);
        }
    }

    /**
     * Each MSG_SWITCH runs one scroll and queues the next in 3 s; the slide takes 1 s, so a pair
     * rests about 2 s before moving again. The chain runs until the message is removed.
     */
    Handler switchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SWITCH) {
                startScroll();
                switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, 3000);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the chain on reattach only when there is enough content to scroll, removing any
        // pending message first so two chains never run.
        if (contents.size() >= 3) {
            switchHandler.removeMessages(MSG_SWITCH);
            switchHandler.sendEmptyMessageDelayed(MSG_SWITCH, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending switch so scrolling stops while the view is detached;
        // onAttachedToWindow starts it again.
        switchHandler.removeMessages(MSG_SWITCH);
        super.onDetachedFromWindow();
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
