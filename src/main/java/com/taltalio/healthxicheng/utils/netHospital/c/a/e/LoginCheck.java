/*
 * A check that passes when UserSession reports a logged-in user; otherwise it navigates to the
 * login route through ARouter.
 */
package com.taltalio.healthxicheng.utils.netHospital.c.a.e;

import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.utils.netHospital.c.a.Check2;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginCheck extends Check2 {

    @Override
    protected boolean isSatisfied() {
        return UserSession.getInstance().isLoggedIn();
    }

    @Override
    protected void onUnsatisfied() {
        ARouter.getInstance().build("/xcehc/LoginActivity").navigation();

    }
}
