package com.lorvivan.ehui.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * A confirm dialog with a title, a message and a positive and a negative button, made through
 * {@link Creater}. A button's listener gets the button's view; either button closes the dialog.
 */
public class ConfirmDialog {
    private final Creater creater;

    private ConfirmDialog(Creater creater) {
        this.creater = creater;
    }

    public AlertDialog show(Activity activity) {
        CharSequence title = creater.title;
        if (title != null && creater.titleColorRes != 0) {
            SpannableString colored = new SpannableString(title);
            colored.setSpan(new ForegroundColorSpan(activity.getResources().getColor(creater.titleColorRes)),
                    0, colored.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title = colored;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(creater.message)
                .setPositiveButton(creater.positiveText, clickOf(creater.positiveListener))
                .setNegativeButton(creater.negativeText, clickOf(creater.negativeListener))
                .create();
        dialog.show();
        return dialog;
    }

    private static DialogInterface.OnClickListener clickOf(View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    public static class Creater {
        private String title;
        private int titleColorRes;
        private String message;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;

        public Creater setTitle(String title) {
            this.title = title;
            return this;
        }

        public Creater setTitleColor(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Creater setMessage(String message) {
            this.message = message;
            return this;
        }

        public Creater setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Creater setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(this);
        }
    }
}
