/*
 * Dialog with two buttons, either of which closes it; the ask button then also calls
 * PatientTask.choiceHosp. Clicks reach onClick through the generated binding, and back or an
 * outside touch also dismiss the dialog.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.view.View;

import butterknife.OnClick;

import com.taltalio.healthxicheng.R;
import com.taltalio.inquiry.outer.PatientTask;

/**
 * 网络问诊
 */
public class NetWaitSeeDialog extends BaseFragmentDialog {

    public static final int TYPE_SECOND = 2;
    public static final int TYPE_FIRST = 1;
    private static String qrTypeKey = "qrType";

    public static NetWaitSeeDialog newInstance() {
        NetWaitSeeDialog dialog = new NetWaitSeeDialog();
        return dialog;
    }

    @OnClick({R.id.tv_dialog_net_wait_see_know, R.id.tv_dialog_net_wait_see_ask})
    void onClick(View view) {
        // Dismissal comes first for both buttons; only the ask id goes on to PatientTask, with
        // false as the second argument.
        dismiss(getActivity());
        if (view.getId() == R.id.tv_dialog_net_wait_see_ask) {
            PatientTask.getInstance().choiceHosp(getContext(), false);
        }
    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutsideEnabled() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.business_mine_dialog_net_wait_see;
    }

    @Override
    public void initViews() {

    }
}
