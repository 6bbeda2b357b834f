package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drabetor.mylibrary.net.config.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HealthServer;

/**
 * The account screens against the server stand-in, from the app's start. Screens are named by
 * class name, so this compiles while they are still out of the build. Run with
 * {@code mvn -B -q test -Dtest=AccountFlowChecks}; it joins the default test set (renamed
 * AccountFlowTest) once the account screens compile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowChecks {
    private static final String PHONE = "13912340001";
    private static final String NEW_PHONE = "13912340002";
    private static final String PASSWORD = "abc12345";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // the signed-in user lives in the process, which the tests share
        com.taltalio.healthxicheng.common.user.UserSession.getInstance().clear();
    }

    @Test
    public void newPhoneSignsUpSetsPasswordChangesPhoneAndLogsOff() throws Exception {
        Activity main = StartApp.mainScreen();

        // a new phone signs in with the code the stand-in sent, and is offered to set a password
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        Activity login = StartApp.open(main, "LoginActivity");
        type(login, "login_username", PHONE);
        click(login, "bt_request_verify_code");
        assertEquals("验证码发送成功", toast());
        type(login, "et_verify_code", server.services().lastCode(PHONE, "LOGIN"));
        ((CompoundButton) login.findViewById(StartApp.id(login, "cb_protocol"))).setChecked(true);
        submit(login);
        Activity setPassword = StartApp.open(login, "SetPasswordActivity");

        // it sets a password; without a card it goes on to real-name verification
        type(setPassword, "et_password", PASSWORD);
        type(setPassword, "et_password2", PASSWORD);
        click(setPassword, "btn_submit");
        assertEquals("RealNameVerifyMethodActivity", nextName(setPassword));

        // it signs out from its account screen
        click(main, "mine_userinfo_layout");
        Activity account = StartApp.open(main, "AccountInfoActivity");
        click(account, "login_out");
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertEquals("MainActivity", nextName(account));
        Activity loginAgain = StartApp.open(account, "LoginActivity");

        // a wrong password is refused with the server's answer; its own password signs it in
        click(loginAgain, "btn_password_login");
        ((CompoundButton) loginAgain.findViewById(StartApp.id(loginAgain, "cb_protocol"))).setChecked(true);
        type(loginAgain, "login_username", PHONE);
        type(loginAgain, "et_password", "wrong1234");
        submit(loginAgain);
        assertEquals("手机号或密码错误", toast());
        assertNull(shadowOf(loginAgain).getNextStartedActivity());
        type(loginAgain, "et_password", PASSWORD);
        submit(loginAgain);
        assertEquals("RealNameVerifyMethodActivity", nextName(loginAgain));

        // it changes its phone number: the old one confirmed by a code, the new one bound by another
        Activity confirm = StartApp.start(Class.forName(StartApp.SCREENS + "ConfirmationInfoActivity"),
                new Intent().setClassName(main, StartApp.SCREENS + "ConfirmationInfoActivity").putExtra("channel", 1));
        click(confirm, "tvModifyByVerifyCode");
        Activity identify = StartApp.open(confirm, "IdentifyPwdActivity");
        click(identify, "icGetVerifyCode");
        type(identify, "etVerifyCode", server.services().lastCode(PHONE, "PHONE_RESET"));
        click(identify, "bt_confirm_psw");
        Activity change = StartApp.open(identify, "ChangePhoneActivity");
        type(change, "etPhone", NEW_PHONE);
        click(change, "icGetVerifyCode");
        assertEquals("短信发送成功", toast());
        type(change, "etVerifyCode", server.services().lastCode(NEW_PHONE, "MODIFY_PHONE"));
        click(change, "btn_change_phone");
        assertEquals("更改成功！", toast());
        Activity loginNew = StartApp.open(change, "LoginActivity");

        // it signs in with the new number and logs the account off
        click(loginNew, "btn_password_login");
        ((CompoundButton) loginNew.findViewById(StartApp.id(loginNew, "cb_protocol"))).setChecked(true);
        type(loginNew, "login_username", NEW_PHONE);
        type(loginNew, "et_password", PASSWORD);
        submit(loginNew);
        assertEquals("RealNameVerifyMethodActivity", nextName(loginNew));
        click(main, "mine_userinfo_layout");
        account = StartApp.open(main, "AccountInfoActivity");
        click(account, "tvLogoff");
        Activity tip = StartApp.open(account, "LogoffAccountTipActivity");
        click(tip, "btnConfirmLogoff");
        Activity logoff = StartApp.open(tip, "LogoffAccountActivity");
        click(logoff, "icGetVerifyCode");
        type(logoff, "etVerifyCode", server.services().lastCode(NEW_PHONE, "DELETE"));
        click(logoff, "btnConfirm");
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即注销");
        assertEquals("注销成功", toast());
        assertEquals("LoginActivity", nextName(logoff));

        // the number is free again: signing in with it makes a new account that has no password
        Activity fresh = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        click(fresh, "btn_password_login");
        ((CompoundButton) fresh.findViewById(StartApp.id(fresh, "cb_protocol"))).setChecked(true);
        type(fresh, "login_username", NEW_PHONE);
        type(fresh, "et_password", PASSWORD);
        submit(fresh);
        assertEquals("手机号或密码错误", toast());
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndThenSignsIn() throws Exception {
        Activity main = StartApp.mainScreen();
        signUp(main, PHONE);

        Activity login = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        click(login, "btn_password_login");
        type(login, "login_username", PHONE);
        click(login, "login_forget_password");
        Activity identify = StartApp.open(login, "IdentifyCodeActivity");
        click(identify, "identify_code_identify");
        type(identify, "reset_password_code", server.services().lastCode(PHONE, "FORGOT"));
        click(identify, "bt_next");
        Activity reset = StartApp.open(identify, "ForgetLoginPwdActivity");
        type(reset, "forget_login_pwd_new", PASSWORD);
        type(reset, "forget_login_pwd_confirm", PASSWORD);
        click(reset, "btn_submit");
        assertEquals("设置登录密码成功", toast());

        Activity again = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        click(again, "btn_password_login");
        ((CompoundButton) again.findViewById(StartApp.id(again, "cb_protocol"))).setChecked(true);
        type(again, "login_username", PHONE);
        type(again, "et_password", PASSWORD);
        submit(again);
        assertEquals("RealNameVerifyMethodActivity", nextName(again));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsAsksForANewLogin() throws Exception {
        Activity main = StartApp.mainScreen();
        signUp(main, PHONE);

        // the server forgets its sessions; the next start checks the stored one and is told 050073
        server.stop();
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity restart = StartApp.start(Class.forName(launch.getComponent().getClassName()), launch);
        assertEquals("登录已失效，请重新登录", toast());
        Intent relogin = null;
        for (Intent next; (next = StartApp.waitForNext(restart)) != null; ) {
            if (next.getComponent().getClassName().equals(StartApp.SCREENS + "LoginActivity")) {
                relogin = next;
                break;
            }
        }
        assertNotNull(relogin);
        assertTrue(relogin.getBooleanExtra("reLogin", false));
    }

    @Test
    public void fingerprintSignsInADeviceTheServerKnows() throws Exception {
        Activity main = StartApp.mainScreen();
        signUp(main, PHONE);
        // the settings screen turns fingerprint sign-in on for this device
        java.util.Map<String, Object> device = new java.util.HashMap<>();
        device.put("deviceId", app.cache.DeviceUtil.getDeviceId(main));
        device.put("fingerprintStatus", "01");
        java.util.concurrent.atomic.AtomicReference<Object> done = new java.util.concurrent.atomic.AtomicReference<>();
        com.taltalio.healthxicheng.util.ApiClient.requestService("portal.app.setFingerprintDeviceInfo", device,
                new com.drabetor.mylibrary.net.callback.ResponseCallback<com.drabetor.mylibrary.http.XBaseResponse>(
                        new com.drabetor.mylibrary.net.callback.ResponseParser() {
                            @Override
                            public <T> T parse(String response, Class<T> type) {
                                return new com.google.gson.Gson().fromJson(response, type);
                            }
                        }) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        done.set(e);
                    }

                    @Override
                    public void onResponse(com.drabetor.mylibrary.http.XBaseResponse response, int id) {
                        done.set(response.getRespCode());
                    }
                });
        for (int i = 0; i < 60 && done.get() == null; i++) {
            StartApp.settle();
        }
        assertEquals("000000", done.get());

        shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(main.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Activity login = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        click(login, "btn_biometric_login1");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("RealNameVerifyMethodActivity", nextName(login));
    }

    /** A new phone signs in with a code; the set-password screen it is offered stays unanswered. */
    private Activity signUp(Activity main, String phone) throws Exception {
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        Activity login = StartApp.open(main, "LoginActivity");
        type(login, "login_username", phone);
        click(login, "bt_request_verify_code");
        type(login, "et_verify_code", server.services().lastCode(phone, "LOGIN"));
        ((CompoundButton) login.findViewById(StartApp.id(login, "cb_protocol"))).setChecked(true);
        submit(login);
        return StartApp.open(login, "SetPasswordActivity");
    }


    private static String nextName(Activity from) throws Exception {
        Intent next = StartApp.waitForNext(from);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing; toast: " + ShadowToast.getTextOfLatestToast(), next);
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The toast the server's answer put up. */
    private static String toast() throws InterruptedException {
        for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
            StartApp.settle();
        }
        String text = ShadowToast.getTextOfLatestToast();
        System.out.println("  toast: " + text);
        ShadowToast.reset();
        return text;
    }

    private static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(StartApp.id(screen, id))).setText(text);
    }

    /** The login button takes one press a second (CallThrottle), whatever screen it is on. */
    private static void submit(Activity login) throws InterruptedException {
        Thread.sleep(1100);
        click(login, "login_submit");
    }

    private static void click(Activity screen, String id) throws InterruptedException {
        ShadowToast.reset();
        assertTrue(id, screen.findViewById(StartApp.id(screen, id)).performClick());
        StartApp.settle();
    }
}
