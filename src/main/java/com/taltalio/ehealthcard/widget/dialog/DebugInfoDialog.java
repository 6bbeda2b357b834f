/*
 * Debug dialog that shows build and session values, lets the user pick which base address to use,
 * and restarts the app. onInitialization fills the bound text views from AppSession and checks the
 * radio button that matches RuntimeConfig.enabled. A change of selection stores the choice under
 * the key "debugModel" and shows a hint that it applies after a restart. A tap on the button
 * schedules a relaunch and then kills the process.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.e.d_2;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.BaseDialogFragment;
import com.taltalio.inquiry.weight.ToastUtils;

import app.cache.ToastUtils2;

public class DebugInfoDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    public static DebugInfoDialog newInstance() {
        DebugInfoDialog dialog = new DebugInfoDialog();
        return dialog;
    }

    @BindView(R.id.tv_debug_version_name)
    TextView versionName;
    @BindView(R.id.tv_debug_version_code)
    TextView versionCode;
    @BindView(R.id.tv_debug_version_address)
    TextView addressView;
    @BindView(R.id.tv_debug_version_app_id)
    TextView appId;
    @BindView(R.id.tv_debug_version_secret)
    TextView secret;
    @BindView(R.id.tv_debug_version_plat_id)
    TextView platId;
    @BindView(R.id.rg_address_setting)
    RadioGroup addressSetting;
    @BindView(R.id.bt_restart_app)
    Button bt_restart_app;


    @Override
    protected Builder build(Builder builder) {
        Builder re = builder.setView(R.layout.debug_info_dialog)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true);

        return re;
    }

    @Override
    protected void onInitialization(View view, Bundle savedInstanceState) {
        versionName.setText("versionName：" + d_2.t(getContext()));
        versionCode.setText("versionCode：" + d_2.r(getContext()));
        String address = AppSession.getInstance().getBaseUrl();
        addressView.setText("address：" + address);
        appId.setText("appId：" + AppSession.getInstance().getAppId());
        secret.setText("secret：" + AppSession.getInstance().getSecret());
        platId.setText("platId：" +  AppSession.getInstance().getPlatId());

        addressSetting.check(RuntimeConfig.enabled ? R.id.rb_debug_address : R.id.rb_release_address);
        // The listener is attached only after the initial check, so pre-selecting a button neither
        // stores a value nor shows the hint.
        addressSetting.setOnCheckedChangeListener(this);

        bt_restart_app.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores true only when the debug-address button is chosen; any other checked id stores
        // false.
        ToastUtils2.saveValue("debugModel", checkedId ==  R.id.rb_debug_address);
        ToastUtils.showHint(getContext(), "已切换，重启生效");
    }

    @Override
    public void onClick(View v) {
        // The package's launch intent is wrapped in a PendingIntent, where FLAG_CANCEL_CURRENT
        // replaces an existing one with the same request code, and an RTC alarm fires it 100 ms
        // from now. The alarm must be set before killProcess, which ends this process.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(getContext(), 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent); // 0.1秒后重启应用
        Process.killProcess(Process.myPid());
    }
}
