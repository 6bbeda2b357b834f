/*
 * Builds views from the application context held by AppContextHolder: it inflates layouts and
 * creates single-line text views with a colour resource and an optional RelativeLayout rule.
 */
package ui.views;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.lorvivan.ehui.utils.AppContextHolder;

public class ViewFactory {
    public static View inflateLayout(@LayoutRes int resId) {
        LayoutInflater inflater = LayoutInflater.from(AppContextHolder.getContext());
        // With a null root, the layout_* attributes on the layout's root are not turned into
        // layout params.
        return inflater.inflate(resId, null, false);
    }

    public static View createTextViewFromResource(int textResId, int colorRes) {
        Resources res = AppContextHolder.getContext().getResources();
        String text = res.getString(textResId);
        View textView = createTextViewWithColor(text, colorRes);
        return textView;
    }

    public static View createTextViewWithColor(String text, int colorRes) {
        return createTextViewWithRule(text, colorRes, 0);
    }

    public static View createTextViewWithRule(String text, int colorRes, int alignRule) {
        Resources res = AppContextHolder.getContext().getResources();
        TextView textView = new TextView(AppContextHolder.getContext());
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(res.getColor(colorRes));
        // Text is one line, cut with an ellipsis at the end, 18dp in size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        // Only a positive rule gets layout params, so a rule constant of 0 cannot be applied this
        // way; without params the parent supplies defaults when the view is added.
        if (alignRule > 0) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(alignRule);
            textView.setLayoutParams(lp);
        }
        return textView;
    }

    public static View createTextViewByColor(int colorRes) {
        // Same styling with empty text; setText can fill it later.
        return createTextViewWithRule("", colorRes, 0);
    }

}
