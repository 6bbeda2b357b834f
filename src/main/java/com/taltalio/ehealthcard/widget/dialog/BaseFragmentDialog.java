/*
 * Dialog-fragment base that inflates a subclass layout, binds it with ButterKnife and hosts it in
 * a plain Dialog styled common_base_dialog. show(activity) and dismiss(activity) work through the
 * activity's support FragmentManager, using the class name as the fragment tag. A volatile showing
 * flag, cleared on cancel and on dismiss, together with isAdded() and the tag lookup, keeps a
 * second show from adding a duplicate. Subclasses supply the layout and initViews(), and may
 * override the two cancel policies, both of which default to false.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltalio.healthxicheng.R;

/**
 * 快捷创建dialog fragment
 */

public abstract class BaseFragmentDialog extends AppCompatDialogFragment {
    /**
     * Created by ButterKnife.bind in onCreateDialog and released in onDestroy.
     */
    private Unbinder unbinder;

    private volatile boolean showing = false;


    /**
     * Acts only when show() marked this visible, the fragment is added, and a fragment with this
     * class's tag is present. dismissAllowingStateLoss lets it run after the activity state is
     * saved, and any exception is printed rather than thrown.
     */
    public void dismiss(FragmentActivity activity) {
        try {
            FragmentManager fragmentManager = activity. getSupportFragmentManager();
            if (showing && isAdded()) {
                Fragment prev = fragmentManager.findFragmentByTag(this.getClass().getName());
                if (prev != null) {
                    dismissAllowingStateLoss();
                    showing = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        showing = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the MATCH_PARENT params given to
        // setContentView below decide its size.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View v = layoutInflater.inflate(getLayoutRes(), null);
        unbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(getActivity(), R.style.common_base_dialog);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutsideEnabled());
        dialog.setCancelable(isDialogCancelable());
        dialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Runs after binding, so ButterKnife-bound fields are already set when subclasses use
        // them.
        initViews();

        return dialog;
    }

    /**
     * Defaults to false, so Back does not cancel the dialog unless a subclass overrides this.
     */
    public boolean isDialogCancelable() {
        return false;
    }

    /**
     * Defaults to false, so a touch outside does not cancel the dialog unless a subclass overrides
     * this.
     */
    public boolean isCanceledOnTouchOutsideEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped, and the field is nulled either way.
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }

        unbinder = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    /**
     * 自行掉用出现dialog.或者在 即将启动的Activty中调用
     *
     * @param activity
     */
    public void show(FragmentActivity activity) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // Three guards keep a second show from adding a duplicate: this instance is not marked
            // showing, it is not added, and the manager holds no fragment under this class's tag.
            if (!showing && !isAdded()) {
                Fragment prev = fragmentManager.findFragmentByTag(this.getClass().getName());
                if (prev == null) {
                    show(fragmentManager, this.getClass().getName());
                    showing = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Called from onCreateDialog after binding, and again from onViewCreated.
     */
    public abstract void initViews();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews();
    }

}
