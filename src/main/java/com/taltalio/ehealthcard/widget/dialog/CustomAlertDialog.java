/*
 * Builds a full-window alert dialog from options gathered in a Builder: the private constructor
 * copies them into fields, and onCreate inflates the layout and replays them through the same
 * public setters before applying the dialog type. Text setters store their value and touch views
 * only once onCreate has found them, so they work both before and after the dialog is shown. The
 * type (normal, icon or progress) decides which of the title bar, icon, progress ring and button
 * row stay visible. Both buttons dismiss the dialog before invoking their listener.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.taltalio.ehealthcard.widget.dialog.helper.DonutProgress;
import com.taltalio.healthxicheng.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Values for setType; applyType has no branch for other values, so they leave the normal
     * layout as it is.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ICON = 1;
    public static final int TYPE_PROGRESS = 2;

    /**
     * Holds options without touching any view, so it can be filled before a window exists.
     * Defaults are normal type, title and confirm button shown, cancel button hidden, and not
     * cancelable by back key or outside touch.
     */
    public static class Builder {

        private Context context;
        private int type = 0;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        private ButtonClickListener cancelListener;
        private ButtonClickListener confirmListener;
        private boolean cancelButtonShown;
        private boolean confirmButtonShown = true;
        private boolean titleShown = true;
        private String content;
        private String title;
        private String confirmText;
        private String cancelText;
        private int icon;
        private Spanned message;
        /**
         * Read in dip by setTitleText; contentTextSize goes to TextView.setTextSize in its default
         * sp unit. Zero or less keeps the size from the layout.
         */
        private int titleTextSize;
        private int contentTextSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            this.contentTextSize = textSize;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextSize(int textSize) {
            this.titleTextSize = textSize;
            return this;
        }

        /**
         * Each call builds a new dialog, so calling it twice shows two dialogs.
         */
        public CustomAlertDialog show() {
            CustomAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setCancelButtonShown(boolean cancelButtonShown) {
            this.cancelButtonShown = cancelButtonShown;
            return this;
        }

        public Builder setConfirmButtonShown(boolean confirmButtonShown) {
            this.confirmButtonShown = confirmButtonShown;
            return this;
        }

        public Builder setTitleShown(boolean titleShown) {
            this.titleShown = titleShown;
            return this;
        }

        public CustomAlertDialog create() {
            return new CustomAlertDialog(this);
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCancelListener(ButtonClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Applied in the dialog constructor through setBackCancelable, so it controls whether the
         * back key dismisses the dialog.
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setConfirmListener(ButtonClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setMessage(Spanned message) {
            this.message = message;
            return this;
        }
    }

    private View rootView;
    private ButtonClickListener cancelListener;
    private ButtonClickListener confirmListener;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView iconView;
    private DonutProgress donutProgress;
    private TextView titleText;
    private RelativeLayout titleLayout;
    private TextView contentText;
    private View separatorView;
    private LinearLayout buttonLayout;
    private int type;

    private int titleTextSize;
    private boolean cancelButtonShown;
    private boolean confirmButtonShown;
    private boolean titleShown;

    private String content;
    private String title;
    private String confirmText;
    private String cancelText;
    private int icon;
    private Spanned message;
    private int contentTextSize;

    /**
     * Does nothing until onCreate has set rootView, because every branch touches views.
     */
    private void applyType(int type, boolean isInit) {
        if (rootView == null) {
            return;
        }
        this.type = type;
        // On a later type change, first restore the normal state (progress hidden, confirm button
        // and button row shown, title per titleShown) so leftovers of a previous type, such as a
        // hidden button row after progress, are undone; at init the setters have already set
        // these.
        if (!isInit) {
            showConfirmButton();
            buttonLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(titleShown ? View.VISIBLE : View.GONE);
        }
        switch (this.type) {
            case TYPE_NORMAL:
                break;
            // The icon type replaces the title bar with the stored icon resource.
            case TYPE_ICON:
                titleLayout.setVisibility(View.GONE);
                setIcon(icon);
                break;
            // Progress mode hides every button, so the dialog can then close only through code, or
            // the back key and outside touch if enabled.
            case TYPE_PROGRESS:
                donutProgress.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs in the constructor before any view exists: the two cancel flags go straight to Dialog,
     * everything else waits in fields for onCreate.
     */
    private void applyBuilder(Builder builder) {
        this.type = builder.type;
        setBackCancelable(builder.cancelable);
        setOutsideTouchCancel(builder.canceledOnTouchOutside);
        this.cancelListener = builder.cancelListener;
        this.confirmListener = builder.confirmListener;
        this.cancelButtonShown = builder.cancelButtonShown;
        this.confirmButtonShown = builder.confirmButtonShown;
        this.content = builder.content;
        this.title = builder.title;
        this.confirmText = builder.confirmText;
        this.icon = builder.icon;
        this.cancelText = builder.cancelText;
        this.titleShown = builder.titleShown;
        this.message = builder.message;
        this.titleTextSize = builder.titleTextSize;
        this.contentTextSize = builder.contentTextSize;
    }

    private void showConfirmButton() {
        donutProgress.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        // Re-applies the button background each time the confirm button is shown again.
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
    }

    private CustomAlertDialog setIconDrawable(Drawable drawable) {
        // A null drawable leaves the icon view hidden or unchanged.
        if (drawable != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(drawable);
        }
        return this;
    }

    public CustomAlertDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CustomAlertDialog setOutsideTouchCancel(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public void setType(int type) {
        applyType(type, false);
    }

    public CustomAlertDialog setCancelText(String text) {
        this.cancelText = text;
        if (cancelButton == null) return this;
        // The cancel button and its separator hide only when not forced on and the text is empty;
        // e.g. cancelButtonShown false with text "Later" still shows both.
        if (!cancelButtonShown && TextUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        }
        // A null label keeps whatever text the layout gave the button.
        if (text != null) {
            cancelButton.setText(text);
        }
        return this;
    }

    public CustomAlertDialog setConfirmText(String text) {
        this.confirmText = text;
        if (confirmButton == null) return this;
        // Visibility follows confirmButtonShown alone, not whether a label was given.
        confirmButton.setVisibility(confirmButtonShown ? View.VISIBLE : View.GONE);
        if (text != null) {
            confirmButton.setText(text);
        }
        return this;
    }

    public CustomAlertDialog setContentText(String content) {
        this.content = content;
        // Null content leaves the view untouched, so it cannot clear earlier text.
        if (contentText != null && content != null) {
            if (contentText.getVisibility() != View.VISIBLE) {
                contentText.setVisibility(View.VISIBLE);
            }
            if (contentTextSize > 0) {
                contentText.setTextSize(contentTextSize);
            }
            contentText.setText(content);
        }
        return this;
    }

    public CustomAlertDialog setIcon(@DrawableRes int drawable) {
        return setIconDrawable(getContext().getResources().getDrawable(drawable));
    }

    /**
     * Uses donutProgress without a null check, so it needs onCreate to have run; max is set before
     * progress so the value is measured against the new range.
     */
    public CustomAlertDialog setProgress(int progress, int max) {
        donutProgress.setMax(max);
        donutProgress.setProgress(progress);
        return this;
    }

    /**
     * Shares contentText with setContentText; in onCreate it runs second, so a non-null message
     * replaces plain content.
     */
    public CustomAlertDialog setMessage(Spanned message) {
        this.message = message;
        if (message != null) {
            if (contentText != null) {
                if (contentText.getVisibility() != View.VISIBLE) {
                    contentText.setVisibility(View.VISIBLE);
                }
                contentText.setText(message);
                // Lets link spans inside the Spanned message react to taps.
                contentText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        return this;
    }

    public CustomAlertDialog setTitleText(String title) {
        this.title = title;
        if (titleLayout != null) {
            // Title visibility follows titleShown even when title is null.
            titleLayout.setVisibility(titleShown ? View.VISIBLE : View.GONE);
        }
        if (titleText != null && title != null) {
            titleText.setText(title);
        }
        if (titleText != null && titleTextSize > 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }
        return this;
    }

    /**
     * Touches cancelButton directly, so it only works after onCreate.
     */
    public CustomAlertDialog setCancelButtonShown(boolean isShow) {
        cancelButtonShown = isShow;
        cancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the listener always sees a closed dialog and may
        // open another.
        if (v.getId() == R.id.cancel_button) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick2(CustomAlertDialog.this);
            }
        } else if (v.getId() == R.id.confirm_button) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick2(CustomAlertDialog.this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        // -1 is MATCH_PARENT for width and height, so the window fills the screen and the layout
        // itself places the visible card.
        getWindow().setLayout(-1, -1);
        // A non-null rootView is the signal applyType uses to know the views exist.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        contentText = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        separatorView = findViewById(R.id.view_separator);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        iconView = (ImageView) findViewById(R.id.custom_image);
        donutProgress = (DonutProgress) findViewById(R.id.donutProgress);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Replays stored options through the public setters; applyType comes last so the type can
        // override the title and button visibility they set.
        setTitleText(title);
        setContentText(content);
        setMessage(message);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        applyType(type, true);
    }

    /**
     * Private, so instances come only from Builder.create, which also guarantees applyBuilder runs
     * before onCreate.
     */
    private CustomAlertDialog(Builder builder) {
        super(builder.context, R.style.alert_dialog);
        applyBuilder(builder);
    }

    /**
     * Called after the dialog has been dismissed, with that dialog as the argument.
     */
    public interface ButtonClickListener {
        void onClick2(CustomAlertDialog customAlertDialog);
    }
}
