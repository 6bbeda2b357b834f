/*
 * Android dialog base that wraps a subclass-supplied content view in two nested LinearLayouts and
 * adds optional show and dismiss animations and a timed self-dismiss. The constructor removes the
 * title, makes the window background transparent and builds rootLayout, then contentLayout, then
 * createContentView(). A click on rootLayout outside the content counts as a cancel. Each time the
 * window attaches, initViews() runs, then the show animation plays on contentLayout or the view is
 * reset, and only after that is the auto-dismiss scheduled. dismiss() plays the dismiss animation
 * first when one is set, and the setters return T so calls can be chained.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.ui.widget.animation.BaseAnimator;

import com.lorvivan.ehui.utils.ResourceUtils;

/**
 * T is the concrete subclass, so every setter can return (T) this and chained calls keep the
 * subclass type.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    protected View contentView;
    protected String tag;

    protected float widthScale = 1f;
    protected float heightScale = 0f;

    /**
     * Usable screen height in pixels: display height minus the status bar height, computed once
     * during construction.
     */
    protected float maxHeight;

    protected LinearLayout rootLayout;
    protected LinearLayout contentLayout;

    /**
     * Copy of the value last passed to setCanceledOnTouchOutside, kept here because the rootLayout
     * click listener reads it to decide whether to dismiss.
     */
    protected boolean canceledOnTouchOutside;

    protected DisplayMetrics displayMetrics;

    private boolean autoDismiss;
    /**
     * Milliseconds before a self-dismiss. A value of zero or less disables the timer even when
     * autoDismiss is true.
     */
    private long autoDismissDelay = 1500;

    /**
     * Tied to the main looper so the delayed dismiss runs on the UI thread. Its pending callbacks
     * are dropped in onDetachedFromWindow.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private BaseAnimator showAnimation;
    private BaseAnimator dismissAnimation;

    /**
     * This flag and dismissAnimating are set only by the animation listeners. While either is
     * true, touches and Back are ignored.
     */
    private boolean showAnimating;
    private boolean dismissAnimating;

    private boolean popupStyle;

    public BaseDialog(Context context) {
        this(context, R.style.MyDialog);
    }

    /**
     * The order is required: FEATURE_NO_TITLE must be requested before any content is set, and
     * init() then builds and sets the content. Because this runs in the superclass constructor,
     * createContentView() and onContentInflated() run before a subclass's own field initializers.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupWindow();
        init(context);
    }

    /**
     * Assigned after the delegated constructor has fully run, so it is set by the time
     * showAtPosition reads it.
     */
    public BaseDialog(Context context, boolean isPopupStyle) {
        this(context);
        popupStyle = isPopupStyle;
    }

    /**
     * Posts one dismiss after autoDismissDelay, for example 1500 ms by default. It is called when
     * the show animation ends, or on attach when there is no show animation, so the delay counts
     * from when the dialog is fully shown.
     */
    private void scheduleAutoDismiss() {
        if (autoDismiss && autoDismissDelay > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, autoDismissDelay);
        }
    }


    private void init(Context context) {
        this.context = context;
        // tag is the runtime subclass's simple name, for example "MonthPickerDialog" for that
        // subclass.
        tag = this.getClass().getSimpleName();
        // Goes through the override below, so canceledOnTouchOutside also starts as true.
        setCanceledOnTouchOutside(true);
        setupContent();
    }

    private void setupContent() {
        displayMetrics = context.getResources().getDisplayMetrics();

        // Example: a 1920 px tall display with a 72 px status bar gives a maxHeight of 1848.
        maxHeight = displayMetrics.heightPixels - ResourceUtils.getStatusBarHeight();
        rootLayout = new LinearLayout(context);

        rootLayout.setGravity(Gravity.CENTER);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentView = createContentView();
        contentLayout.addView(contentView);
        rootLayout.addView(contentLayout);

        // Hook that runs after the view tree is built and before it is set as the window content.
        onContentInflated(contentView);

        if (popupStyle) {
            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A click on the area around the content counts as a touch outside
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canceledOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // A clickable content view consumes taps that land on it, so they never fall through to
        // rootLayout's outside-click listener and dismiss the dialog.
        contentView.setClickable(true);
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour of 0 is fully transparent, so only the content's own background is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public T setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return (T) this;
    }

    /**
     * With a dismiss animation, the real dismissal waits until the animation ends or is cancelled.
     * Both paths call dismissWithoutAnimation(). The listener is replaced on each call.
     */
    @Override
    public void dismiss() {
        if (dismissAnimation != null) {
            dismissAnimation.setListener(new BaseAnimator.AnimationListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dismissAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissAnimating = false;
                    dismissWithoutAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    dismissAnimating = false;
                    dismissWithoutAnimation();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).animate(contentLayout);
        } else {
            dismissWithoutAnimation();
        }
    }

    /**
     * Called from the constructor, before subclass fields are initialised.
     */
    public abstract View createContentView();

    /**
     * Called from onAttachedToWindow each time the dialog's window attaches, after the content
     * view exists.
     */
    public abstract void initViews();


    public void onContentInflated(View contentView) {

    }

    // Touches are swallowed while animating or when the dialog dismisses itself
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dismissAnimating || showAnimating || autoDismiss) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * autoDismissDelay to dismiss dialog
     */
    public T setAutoDismissDelay(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
        return (T) this;
    }

    /**
     * Enables or disables dimming behind the dialog.
     */
    public T setDimEnabled(boolean isDimEnabled) {
        if (isDimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    /**
     * custom dismiss animation
     */
    public T setDismissAnimation(BaseAnimator dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
        return (T) this;
    }

    /**
     * Rounds to the nearest pixel. Example: 10 dp at density 1.5 gives 15.0 + 0.5, which truncates
     * to 15; 16 dp at density 2.75 gives 44.5, which truncates to 44.
     */
    protected int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public View getContentView() {
        return contentView;
    }

    public T setHeightScale(float heightScale) {
        this.heightScale = heightScale;
        return (T) this;
    }

    /**
     * Runs on every attach: subclass views are set up, contentLayout is reset to wrap-content, and
     * then the show animation (if any) runs before the auto-dismiss is scheduled.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (showAnimation != null) {
            showAnimation.setListener(new BaseAnimator.AnimationListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    showAnimating = false;
                    scheduleAutoDismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled show animation does not schedule the auto-dismiss; only a normal
                    // end does.
                    showAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            }).animate(contentLayout);
        } else {
            // Without a show animation, contentLayout is reset through BaseAnimator and the
            // auto-dismiss timer starts at once.
            BaseAnimator.resetView(contentLayout);
            scheduleAutoDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (dismissAnimating || showAnimating || autoDismiss) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending auto-dismiss so it cannot fire after the window is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showWithAnimation(int animResId) {
        // Window animations must be set before show() for them to apply to this appearance.
        getWindow().setWindowAnimations(animResId);

        show();
    }


    public T setShowAnimation(BaseAnimator animation) {
        this.showAnimation = animation;
        return (T) this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }


    @Override
    public void show() {
        // Any exception from showing the window is printed and swallowed, so callers never see a
        // failed show.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAt(int x, int y) {
        showAtPosition(Gravity.LEFT | Gravity.TOP, x, y);
    }

    /**
     * Gravity and offsets are applied only in popup style; otherwise this is a plain show(). x and
     * y are written into the window's attribute object before show().
     */
    public void showAtPosition(int gravity, int x, int y) {
        if (popupStyle) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(gravity);
            lp.x = x;
            lp.y = y;
        }
        show();
    }

    /**
     * Skips any dismiss animation. It is also the final step of an animated dismissal.
     */
    public void dismissWithoutAnimation() {
        super.dismiss();
    }

    public T setWidthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }
}
