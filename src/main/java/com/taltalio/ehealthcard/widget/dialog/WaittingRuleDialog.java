/*
 * Dialog whose single button only dismisses it; the layout comes from getLayoutRes, and initViews
 * needs no setup.
 */
package com.taltalio.ehealthcard.widget.dialog;

import butterknife.OnClick;

import com.taltalio.healthxicheng.R;

public class WaittingRuleDialog extends BaseFragmentDialog {

    public static WaittingRuleDialog newInstance() {
        WaittingRuleDialog dialog = new WaittingRuleDialog();
        return dialog;
    }

    @OnClick(R.id.bt_home_waitting_rule)
    void onClick() {
        dismiss(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.business_home_dialog_rule;
    }

    @Override
    public void initViews() {

    }
}
