/*
 * Wires the dialog's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each required id under source and assigns it to the matching field on the
 * target. unbind nulls both the target reference and those fields, and may be called only once.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class DebugInfoDialog_ViewBinding implements Unbinder {
    private DebugInfoDialog target;

    @UiThread
    public DebugInfoDialog_ViewBinding(DebugInfoDialog target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has another type; the quoted field name is
        // used in that error message.
        target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_name, "field 'versionName'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_code, "field 'versionCode'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_address, "field 'addressView'", TextView.class);
        target.appId = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_app_id, "field 'appId'", TextView.class);
        target.secret = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_secret, "field 'secret'", TextView.class);
        target.platId = Utils.findRequiredViewAsType(source, R.id.tv_debug_version_plat_id, "field 'platId'", TextView.class);
        target.addressSetting = Utils.findRequiredViewAsType(source, R.id.rg_address_setting, "field 'addressSetting'", RadioGroup.class);
        target.bt_restart_app = Utils.findRequiredViewAsType(source, R.id.bt_restart_app, "field 'bt_restart_app'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugInfoDialog target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again;
        // the nulled fields let the dialog's views be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionName = null;
        target.versionCode = null;
        target.addressView = null;
        target.appId = null;
        target.secret = null;
        target.platId = null;
        target.addressSetting = null;
        target.bt_restart_app = null;
    }
}
