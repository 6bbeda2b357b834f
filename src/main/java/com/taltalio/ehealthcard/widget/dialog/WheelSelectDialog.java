/*
 * Bottom single-choice wheel dialog built on ConfigurableDialog. configure() sets the layout, full
 * width, dim amount, bottom gravity and both cancel options. onInitialization finds the views and
 * fills the wheel from items at selectedPosition. Title and items may be set before or after the
 * views exist: the setters update the views when present, and onInitialization picks up the stored
 * values otherwise. Submit reports the wheel's selected index to the listener when it is not -1
 * and then dismisses; the close icon only dismisses.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pl.wheelview.WheelView;
import com.lorvivan.ehui.ui.dialog.ConfigurableDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class WheelSelectDialog extends ConfigurableDialog {

    private TextView submitButton;
    private WheelView wheelView;
    private TextView titleView;

    String title;

    ArrayList<String> items = new ArrayList<String>();
    int selectedPosition;

    OnItemSelectListener selectListener;

    /**
     * Read only in onInitialization; changing it later does not move an existing wheel.
     */
    public WheelSelectDialog setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        return this;
    }

    public WheelSelectDialog setTitle(String title) {
        this.title = title;
        // Before onInitialization titleView is null, so the title is only stored and applied
        // there.
        if (title != null && this.titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    @Override
    protected ConfigBuilder configure(ConfigBuilder builder) {
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setLayoutRes(R.layout.dialog_change_bottom)
                .setWidthScale(1f).setDimAmount(0.6f).setGravity(Gravity.BOTTOM);
        return builder;
    }

    @Override
    protected void onInitialization(View rootView, Bundle savedInstanceState) {
        titleView = rootView.findViewById(R.id.title);
        if (!StringUtils2.isEmpty(title)) {
            titleView.setText(title);
        }
        submitButton = rootView.findViewById(R.id.btn_submit);

        wheelView = rootView.findViewById(R.id.change_something_wheel);
        wheelView.setData(items);
        wheelView.setDefault(selectedPosition);
        // Non-cyclic, so scrolling stops at the first and last items instead of wrapping.
        wheelView.setCyclic(false);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means nothing is selected. The dialog still dismisses without notifying.
                if (selectListener != null && wheelView.getSelected() != -1) {
                    selectListener.onItemSelected(wheelView.getSelected());
                }
                WheelSelectDialog.this.dismiss();
            }
        });
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WheelSelectDialog.this.dismiss();
            }
        });
    }

    public WheelSelectDialog setItems(@NonNull List<String> items) {
        if (this.items != null) {
            // Copies into the existing list that the wheel was given, and refreshes the wheel only
            // once it exists.
            this.items.clear();
            this.items.addAll(items);
        }
        if (wheelView != null) {
            wheelView.refreshData(this.items);
        }
        return this;
    }

    public WheelSelectDialog setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public interface OnItemSelectListener{
        void onItemSelected(int position);
    }

}
