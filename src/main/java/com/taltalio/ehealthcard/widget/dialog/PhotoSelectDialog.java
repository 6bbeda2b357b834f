/*
 * Bottom-sheet dialog offering camera and album choices, inflated from dialog_select_photo through
 * BaseLayoutDialog. bindViews(), called from the base constructor, wires all three buttons to this
 * class's onClick, pins the window to the bottom at full screen width, and makes it cancelable by
 * Back and by an outside touch. Each click dismisses first and then calls the matching listener
 * method; the cancel button only dismisses.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.taltalio.healthxicheng.R;

public class PhotoSelectDialog extends BaseLayoutDialog implements View.OnClickListener{

    private LinearLayout cameraMenu;
    private LinearLayout albumMenu;
    private Button cancelButton;

    public PhotoSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    public void bindViews() {
        cameraMenu = findView(R.id.menu_camera);
        albumMenu = findView(R.id.menu_ablum);
        cancelButton = findView(R.id.cancel_head);

        cameraMenu.setOnClickListener(this);
        albumMenu.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // Full screen width in pixels, so the sheet spans the display.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;

        window.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initData() {

    }

    /**
     * Set after construction through setMenuListener. While it is null, menu clicks only dismiss.
     */
    private OnPhotoMenuListener menuListener;

    public void setMenuListener(OnPhotoMenuListener menuClick) {
        this.menuListener = menuClick;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_photo;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, so the listener runs with the sheet already closing.
        this.dismiss();
        if (view == cameraMenu) {
            if (this.menuListener != null) {
                this.menuListener.onCameraClick();
            }
        } else if (view == albumMenu) {
            if (this.menuListener != null) {
                this.menuListener.onAlbumClick();
            }
        }
    }

    public interface OnPhotoMenuListener {

        void onCameraClick();
        void onAlbumClick();
    }
}
