/*
 * Configures a title bar that already exists inside an anchor view. A Builder collects flags,
 * resource ids, texts, a custom middle view and click listeners, and build() passes them to the
 * private constructor. The constructor copies them, finds the bar's child views, sets their
 * visibility, images, colours and text, then wires the listeners. Left-icon clicks always come
 * back to this object, which runs the caller's listener or, lacking one, finishes the hosting
 * Activity. Registering on the anchor's attach state lets a detach from the window call release(),
 * which drops the stored listeners; the getters and setters act on the views found at build time.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnAttachStateChangeListener;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.ehui.base_ui.R;

/**
 * Acts as the click listener of its own left icon and as the attach-state listener of the anchor
 * view, so both callbacks below are driven by views it found itself.
 */
public class TitleBar implements OnAttachStateChangeListener, OnClickListener {
    private Context context;
    private RelativeLayout titleBarLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView rightText;
    private ImageView closeIcon;
    private FrameLayout rightContainer;
    private RelativeLayout middleLayout;
    private View splitLine;
    private View titleLine;
    private View customView;

    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    private OnClickListener closeClickListener;

    /**
     * Visibility flags copied from the Builder; true means the matching view is set GONE, except
     * showRightContainer, where true forces the right container visible.
     */
    private boolean hideLeftIcon;
    private boolean hideMiddle;
    private boolean showRightContainer;
    private boolean hideCloseIcon;
    private boolean hideSplitLine;
    private boolean hideTitleLine;

    /**
     * Resource ids; a value of 0 or less selects the built-in default drawable or colour in
     * initViews().
     */
    private int bgColorRes;
    private int leftIconRes;
    private int rightIconRes;
    private View anchorView;

    /**
     * Public copies of the Builder's right text and colour; rightTextColor is a colour resource id
     * passed to getColor(), not a colour value, and 0 leaves the layout's colour.
     */
    public String rightTextValue;
    public int rightTextColor;

    /**
     * The left icon is always bound to this object so onClick() can choose between the caller's
     * listener and finishing the Activity; the right container and close icon get a listener only
     * when one was supplied, otherwise whatever they had is left unchanged.
     */
    private void bindListeners() {
        leftIcon.setOnClickListener(this);
        if (null != rightClickListener) {
            rightContainer.setOnClickListener(rightClickListener);
        }
        if (null != closeClickListener) {
            closeIcon.setOnClickListener(closeClickListener);
        }

        // This registration is the only route by which onViewDetachedFromWindow, and so release(),
        // is reached automatically.
        if (null != anchorView) {
            anchorView.addOnAttachStateChangeListener(this);
        }
    }

    /**
     * Needs the anchor to contain a view with id rl_common_title_bar; every other lookup is scoped
     * to that layout, so if that id is absent the next findViewById fails with a
     * NullPointerException.
     */
    private void initViews() {
        titleBarLayout = (RelativeLayout) this.anchorView.findViewById(R.id.rl_common_title_bar);
        leftIcon = (ImageView) titleBarLayout.findViewById(R.id.iv_title_left);
        closeIcon = (ImageView) titleBarLayout.findViewById(R.id.iv_title_close);
        rightIcon = (ImageView) titleBarLayout.findViewById(R.id.iv_title_right);
        rightContainer = (FrameLayout) titleBarLayout.findViewById(R.id.fl_title_right);
        rightText = (TextView) titleBarLayout.findViewById(R.id.tv_title_right);
        middleLayout = (RelativeLayout) titleBarLayout.findViewById(R.id.rl_title_middle);
        splitLine = titleBarLayout.findViewById(R.id.splite);
        titleLine = titleBarLayout.findViewById(R.id.title_line);

        leftIcon.setVisibility(hideLeftIcon ? View.GONE : View.VISIBLE);
        // The right container stays INVISIBLE, keeping its layout space, unless showRightContainer
        // is set, a right icon id is positive or right text is non-empty; e.g. the defaults
        // (false, 0, null) give INVISIBLE, while setRightText("Save") gives VISIBLE.
        if (!showRightContainer && rightIconRes <= 0 && TextUtils.isEmpty(rightTextValue)) {
            rightContainer.setVisibility(View.INVISIBLE);
        } else {
            rightContainer.setVisibility(View.VISIBLE);
        }
        closeIcon.setVisibility(hideCloseIcon ? View.GONE : View.VISIBLE);
        middleLayout.setVisibility(hideMiddle ? View.GONE : View.VISIBLE);
        splitLine.setVisibility(hideSplitLine ? View.GONE : View.VISIBLE);
        titleLine.setVisibility(hideTitleLine ? View.GONE : View.VISIBLE);

        // The custom view goes into the middle layout even when hideMiddle is set, so it is hidden
        // along with it; a view that already has a parent makes addView throw
        // IllegalStateException.
        if (null != customView) {
            middleLayout.addView(customView);
        }
        // Ids of 0 or less fall back to the library's arrow and search drawables; the right
        // drawable is set even when the icon itself stays hidden.
        leftIcon.setImageDrawable(context.getResources().getDrawable(leftIconRes > 0 ? leftIconRes : R.drawable.fast_droid_arrow_white_left));
        rightIcon.setImageDrawable(context.getResources().getDrawable(rightIconRes > 0 ? rightIconRes : R.drawable.fast_droid_search));

        titleBarLayout.setBackgroundColor(context.getResources().getColor(bgColorRes > 0 ? bgColorRes : R.color.theme));
        // Right text wins over a right icon: with both given the icon is set GONE and only the
        // text shows; with neither, icon and text keep the visibility from the layout.
        if (!TextUtils.isEmpty(rightTextValue)) {
            rightIcon.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightTextValue);
            if (rightTextColor > 0) {
                rightText.setTextColor(context.getResources().getColor(rightTextColor));
            }
        } else if (rightIconRes > 0) {
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the options for one TitleBar; the close icon starts hidden while the other parts
     * start shown, and build() binds to the anchor's views at once, so the anchor must already
     * hold the title bar layout.
     */
    public static final class Builder {
        private View anchorView;
        private View customView;
        private Context context;

        private int bgColorRes;
        private int leftIconRes;
        private int rightIconRes;

        private boolean hideLeftIcon = false;
        private boolean hideMiddle = false;
        private boolean showRightContainer = false;
        private boolean hideCloseIcon = true;
        private boolean hideSplitLine = false;
        private boolean hideTitleLine = false;
        public String rightText;
        public int rightTextColor;

        private OnClickListener leftClickListener;
        private OnClickListener rightContainerClickListener;
        public OnClickListener closeClickListener;

        /**
         * anchorView must be non-null, as its Context is read here and later used for every
         * resource lookup.
         */
        public Builder(View anchorView) {
            this.anchorView = anchorView;
            this.context = anchorView.getContext();
        }

        public Builder hideLeftIcon() {
            hideLeftIcon = true;
            return this;
        }

        public Builder hideMiddle() {
            hideMiddle = true;
            return this;
        }

        /**
         * Takes a boolean because the close icon defaults to hidden; passing false is the only way
         * to show it.
         */
        public Builder setCloseIconHidden(boolean hide) {
            hideCloseIcon = hide;
            return this;
        }

        public Builder showRightContainer() {
            this.showRightContainer = true;
            return this;
        }

        public Builder hideSplitLine() {
            hideSplitLine = true;
            return this;
        }

        public Builder hideTitleLine() {
            this.hideTitleLine = true;
            return this;
        }

        public Builder setBgColorRes(int bgColorRes) {
            this.bgColorRes = bgColorRes;
            return this;
        }

        public Builder setLeftIconRes(int leftIconRes) {
            this.leftIconRes = leftIconRes;
            return this;
        }

        public Builder setRightIconRes(int rightIconRes) {
            this.rightIconRes = rightIconRes;
            return this;
        }

        /**
         * Colour 0 means the right text keeps the colour from the layout.
         */
        public Builder setRightText(String text) {
            return setRightTextWithColor(text, 0);
        }

        public Builder setRightTextWithColor(String text, int color) {
            this.rightText = text;
            this.rightTextColor = color;
            return this;
        }

        public Builder setRightClickListener(OnClickListener listener) {
            this.rightContainerClickListener = listener;
            return this;
        }

        public Builder setCloseClickListener(OnClickListener listener) {
            this.closeClickListener = listener;
            return this;
        }

        public Builder setLeftClickListener(OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        /**
         * The view is added to the middle layout during build(), so it must not already have a
         * parent.
         */
        public <T extends View> Builder setCustomView(T customView) {
            this.customView = customView;
            return this;
        }

        public TitleBar build() {
            return new TitleBar(this);
        }
    }

    public ImageView getCloseIcon() {
        return closeIcon;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public RelativeLayout getMiddleLayout() {
        return middleLayout;
    }

    /**
     * clazz only lets the compiler infer T; the unchecked cast is erased, so asking for the wrong
     * type fails with ClassCastException where the caller stores the result, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getCustomView(Class<T> clazz) {
        if (null == customView) {
            return null;
        }
        return (T) this.customView;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public FrameLayout getRightContainer() {
        return rightContainer;
    }

    /**
     * Sets the whole bar GONE, so it also gives up its layout space.
     */
    public void hideTitleBar() {
        titleBarLayout.setVisibility(View.GONE);
    }

    /**
     * private constructor
     */
    private TitleBar(Builder builder) {
        this.hideLeftIcon = builder.hideLeftIcon;
        this.hideMiddle = builder.hideMiddle;
        this.showRightContainer = builder.showRightContainer;
        this.hideCloseIcon = builder.hideCloseIcon;
        this.hideSplitLine = builder.hideSplitLine;
        this.hideTitleLine = builder.hideTitleLine;
        this.context = builder.context;
        this.customView = builder.customView;
        this.leftClickListener = builder.leftClickListener;
        this.rightClickListener = builder.rightContainerClickListener;
        this.closeClickListener = builder.closeClickListener;

        this.anchorView = builder.anchorView;
        this.bgColorRes = builder.bgColorRes;
        this.leftIconRes = builder.leftIconRes;
        this.rightIconRes = builder.rightIconRes;

        this.rightTextValue = builder.rightText;
        this.rightTextColor = builder.rightTextColor;

        // initViews() must come first, since bindListeners() attaches listeners to the views it
        // finds.
        initViews();
        bindListeners();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    /**
     * Detaching the anchor releases the stored listeners; after that a left-icon click finds no
     * listener and finishes the Activity instead.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        release();
    }

    /**
     * Clears the stored listener fields and unregisters from the anchor; the right container and
     * close icon still hold the listeners set in bindListeners(), because only the fields are
     * cleared.
     */
    public void release() {
        this.closeClickListener = null;
        this.leftClickListener = null;
        this.rightClickListener = null;
        if (null != anchorView) {
            anchorView.removeOnAttachStateChangeListener(this);
        }
    }

    /**
     * Ids of 0 or less are ignored, leaving the current background.
     */
    public void setBackgroundColorRes(int resId) {
        if (resId > 0) {
            titleBarLayout.setBackgroundColor(context.getResources().getColor(resId));
        }
    }

    /**
     * color must be a valid colour resource id; unlike setBackgroundColorRes there is no check for
     * 0 before getColor().
     */
    public void setRightTextColor(int color) {
        rightText.setTextColor(context.getResources().getColor(color));
    }

    /**
     * Changes only the text; if initViews() left the text view hidden because no text was given,
     * it stays hidden.
     */
    public void setRightText(String text) {
        rightText.setText(text);
    }

    /**
     * Only the left icon's id is handled; the caller's listener takes priority, and without one
     * the bar finishes its Context only when that Context is an Activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            if (null != leftClickListener) {
                leftClickListener.onClick(v);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    }
}
