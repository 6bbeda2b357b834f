/*
 * Binds the fingerprint-login row and switch of FastLoginActivity's layout to its fields, looking
 * them up under the given root view or, by default, under the window's decor view. unbind clears
 * both fields and may be called only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class FastLoginActivity_ViewBinding implements Unbinder {
    private FastLoginActivity target;

    @UiThread
    public FastLoginActivity_ViewBinding(FastLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastLoginActivity_ViewBinding(FastLoginActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup fail with the field named in
        // the message.
        target.llytBiometricLogin = Utils.findRequiredViewAsType(source, R.id.llyt_biometric_login, "field 'llytBiometricLogin'", LinearLayout.class);
        target.swtBiometricLogin = Utils.findRequiredViewAsType(source, R.id.swt_biometric_login, "field 'swtBiometricLogin'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FastLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind throw at the check above.
        this.target = null;

        target.llytBiometricLogin = null;
        target.swtBiometricLogin = null;
    }
}
