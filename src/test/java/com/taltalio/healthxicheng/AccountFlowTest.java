package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.healthxicheng.common.user.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.HealthServer;

/**
 * The account screens against the server stand-in, from the app's start: sign in with a code,
 * password, sign out, change of phone number, account log-off, forgotten password, fingerprint
 * sign-in and the forced new login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
    private static final String PHONE = "13912340001";
    private static final String NEW_PHONE = "13912340002";
    private static final String PASSWORD = "abc12345";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        // the signed-in user lives in the process, which the tests share
        UserSession.getInstance().clear();
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        server.stop();
        UserSession.getInstance().clear();
    }

    @Test
    public void newPhoneSignsInSetsPasswordSignsOutAndInChangesPhoneAndLogsOff() throws Exception {
        Activity main = StartApp.mainScreen();

        // the Mine tab asks for a login; a new phone signs in with the code the stand-in sent
        StartApp.tap(main, "main_tab_mine");
        Activity login = StartApp.open(main, "LoginActivity");
        StartApp.type(login, "login_username", PHONE);
        StartApp.tap(login, "bt_request_verify_code");
        assertEquals("验证码发送成功", StartApp.toast());
        StartApp.type(login, "et_verify_code", server.services().lastCode(PHONE, "LOGIN"));
        agree(login);
        submit(login);
        Activity setPassword = StartApp.open(login, "SetPasswordActivity");

        // it sets a password; without a card it goes on to real-name verification
        StartApp.type(setPassword, "et_password", PASSWORD);
        StartApp.type(setPassword, "et_password2", PASSWORD);
        StartApp.tap(setPassword, "btn_submit");
        assertEquals("RealNameVerifyMethodActivity", nextName(setPassword));

        // it signs out from its account screen, and the app asks for a new login
        Activity account = accountScreen(main);
        StartApp.tap(account, "login_out");
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        Activity loginAgain = signedOut(account);

        // a wrong password is refused with the server's answer; its own password signs it in
        passwordLogin(loginAgain, PHONE, "wrong1234");
        assertEquals("手机号或密码错误", StartApp.toast());
        assertNull(shadowOf(loginAgain).getNextStartedActivity());
        passwordLogin(loginAgain, PHONE, PASSWORD);
        assertEquals("RealNameVerifyMethodActivity", nextName(loginAgain));

        // it changes its phone number in the settings: the old number confirmed by a code, the new
        // one bound by another
        StartApp.tap(main, "main_tab_mine");
        StartApp.tap(main, "mine_setting");
        Activity setting = StartApp.open(main, "SettingActivity");
        StartApp.tap(setting, "llytModifyPhone");
        Activity confirm = StartApp.open(setting, "ConfirmationInfoActivity");
        StartApp.tap(confirm, "tvModifyByVerifyCode");
        Activity identify = StartApp.open(confirm, "IdentifyPwdActivity");
        assertEquals("短信发送成功", StartApp.toast()); // sent as the screen opens
        StartApp.type(identify, "etVerifyCode", server.services().lastCode(PHONE, "PHONE_RESET"));
        StartApp.tap(identify, "bt_confirm_psw");
        Activity change = StartApp.open(identify, "ChangePhoneActivity");
        StartApp.type(change, "etPhone", NEW_PHONE);
        StartApp.tap(change, "icGetVerifyCode");
        assertEquals("短信发送成功", StartApp.toast());
        StartApp.type(change, "etVerifyCode", server.services().lastCode(NEW_PHONE, "MODIFY_PHONE"));
        StartApp.tap(change, "btn_change_phone");
        assertEquals("更改成功！", StartApp.toast());
        Activity loginNew = StartApp.open(change, "LoginActivity");

        // the old number no longer signs in; the new one does, with the same password
        passwordLogin(loginNew, PHONE, PASSWORD);
        assertEquals("手机号或密码错误", StartApp.toast());
        passwordLogin(loginNew, NEW_PHONE, PASSWORD);
        assertEquals("RealNameVerifyMethodActivity", nextName(loginNew));

        // it logs the account off with a code sent to the new number
        account = accountScreen(main);
        StartApp.tap(account, "tvLogoff");
        Activity tip = StartApp.open(account, "LogoffAccountTipActivity");
        StartApp.tap(tip, "btnConfirmLogoff");
        Activity logoff = StartApp.open(tip, "LogoffAccountActivity");
        assertEquals("短信发送成功", StartApp.toast()); // sent as the screen opens
        StartApp.type(logoff, "etVerifyCode", server.services().lastCode(NEW_PHONE, "DELETE"));
        StartApp.tap(logoff, "btnConfirm");
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即注销");
        assertEquals("注销成功", StartApp.toast());
        Activity loginGone = StartApp.open(logoff, "LoginActivity");

        // the account is gone: its number and password sign in no more
        passwordLogin(loginGone, NEW_PHONE, PASSWORD);
        assertEquals("手机号或密码错误", StartApp.toast());
    }

    @Test
    public void aCodeSignsInOnlyThePhoneItWasSentTo() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.tap(main, "main_tab_mine");
        Activity login = StartApp.open(main, "LoginActivity");
        StartApp.type(login, "login_username", PHONE);
        StartApp.tap(login, "bt_request_verify_code");
        StartApp.toast();
        String code = server.services().lastCode(PHONE, "LOGIN");
        agree(login);

        StartApp.type(login, "login_username", NEW_PHONE);
        StartApp.type(login, "et_verify_code", code);
        submit(login);
        assertEquals("请先获取验证码", StartApp.toast());

        StartApp.type(login, "login_username", PHONE);
        StartApp.type(login, "et_verify_code", code.equals("123456") ? "654321" : "123456");
        submit(login);
        assertEquals("验证码错误", StartApp.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        StartApp.closeByBack(login, "登录");
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndThenSignsIn() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.signIn(main, server, PHONE);

        Activity login = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        StartApp.tap(login, "btn_password_login");
        assertTrue(login.findViewById(StartApp.id(login, "login_forget_password")).isShown());
        StartApp.type(login, "login_username", PHONE);
        StartApp.tap(login, "login_forget_password");
        Activity identify = StartApp.open(login, "IdentifyCodeActivity");
        StartApp.tap(identify, "identify_code_identify");
        StartApp.type(identify, "reset_password_code", server.services().lastCode(PHONE, "FORGOT"));
        StartApp.tap(identify, "bt_next");
        Activity reset = StartApp.open(identify, "ForgetLoginPwdActivity");
        StartApp.type(reset, "forget_login_pwd_new", PASSWORD);
        StartApp.type(reset, "forget_login_pwd_confirm", PASSWORD);
        StartApp.tap(reset, "btn_submit");
        assertEquals("设置登录密码成功", StartApp.toast());

        Activity again = StartApp.start(Class.forName(StartApp.SCREENS + "LoginActivity"), null);
        passwordLogin(again, PHONE, PASSWORD);
        assertEquals("RealNameVerifyMethodActivity", nextName(again));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsAsksForANewLogin() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.signIn(main, server, PHONE);

        // the server forgets its sessions; the next start checks the stored one and is told 050073
        server.stop();
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity restart = StartApp.start(Class.forName(launch.getComponent().getClassName()), launch);
        assertEquals("登录已失效，请重新登录", StartApp.toast());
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
    public void fingerprintSignsInADeviceTheSettingsSwitchedOn() throws Exception {
        Activity main = fingerprintDevice();
        StartApp.signIn(main, server, PHONE);

        // the settings switch turns fingerprint sign-in on once a fingerprint is verified
        StartApp.tap(main, "main_tab_mine");
        StartApp.tap(main, "mine_setting");
        Activity setting = StartApp.open(main, "SettingActivity");
        StartApp.tap(setting, "iv_biometric_login");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartApp.settle();
        android.widget.ImageView fingerprintSwitch = setting.findViewById(StartApp.id(setting, "iv_biometric_login"));
        assertEquals(setting.getResources().getIdentifier("icon_switch_on", "drawable", setting.getPackageName()),
                shadowOf(fingerprintSwitch.getDrawable()).getCreatedFromResId());

        Activity login = signOut(main);
        StartApp.tap(login, "btn_biometric_login1");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // the account it signed in has not set its password yet, so it is offered to
        assertEquals("SetPasswordActivity", nextName(login));
        assertEquals(PHONE, UserSession.getInstance().getPhone2());
    }

    @Test
    public void fingerprintSwitchedOnInFastLoginSignsInAndSwitchedOffIsRefused() throws Exception {
        Activity main = fingerprintDevice();
        StartApp.signIn(main, server, PHONE);

        // 便捷登录's switch stays off when the prompt is cancelled
        CompoundButton fingerprint = fastLoginSwitch(main);
        fingerprint.performClick();
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "取消");
        StartApp.settle();
        assertFalse(fingerprint.isChecked());
        // it verifies a fingerprint and registers the device
        fingerprint.performClick();
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartApp.settle();
        Activity login = signOut(main);
        StartApp.tap(login, "btn_biometric_login1");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("SetPasswordActivity", nextName(login));

        // switched off there, the server signs the device in no more
        CompoundButton on = fastLoginSwitch(main);
        assertTrue(on.isChecked());
        // a refusal (no device id) leaves it on
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        on.performClick();
        StartApp.settle();
        assertTrue(on.isChecked());
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        on.performClick();
        StartApp.settle();
        login = signOut(main);
        StartApp.tap(login, "btn_biometric_login1");
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("该设备未开通指纹登录", StartApp.toast());
    }

    /** The app's start on a device with an Android id (the fingerprint services are keyed by it) and an enrolled fingerprint. */
    private static Activity fingerprintDevice() throws Exception {
        Activity main = StartApp.mainScreen();
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true);
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                main.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return main;
    }

    /** Settings, then 便捷登录: its fingerprint switch, shown. */
    private static CompoundButton fastLoginSwitch(Activity main) throws Exception {
        StartApp.tap(main, "main_tab_mine");
        StartApp.tap(main, "mine_setting");
        Activity setting = StartApp.open(main, "SettingActivity");
        StartApp.tap(setting, "llyt_fast_login");
        Activity fast = StartApp.open(setting, "FastLoginActivity");
        CompoundButton fingerprint = fast.findViewById(StartApp.id(fast, "swt_biometric_login"));
        assertTrue(fingerprint.isShown());
        return fingerprint;
    }

    /** The account screen's sign-out, confirmed: the login screen. */
    private static Activity signOut(Activity main) throws Exception {
        Activity account = accountScreen(main);
        StartApp.tap(account, "login_out");
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        return signedOut(account);
    }

    /** Mine tab, then the user header: the account screen. */
    private static Activity accountScreen(Activity main) throws Exception {
        StartApp.tap(main, "main_tab_mine");
        StartApp.tap(main, "mine_userinfo_layout");
        return StartApp.open(main, "AccountInfoActivity");
    }

    /** Signing out opens a new main screen and the login screen over it (the latest started comes first). */
    private static Activity signedOut(Activity account) throws Exception {
        Activity login = StartApp.open(account, "LoginActivity");
        assertEquals("MainActivity", nextName(account));
        return login;
    }

    private static void passwordLogin(Activity login, String phone, String password) throws InterruptedException {
        StartApp.tap(login, "btn_password_login");
        agree(login);
        StartApp.type(login, "login_username", phone);
        StartApp.type(login, "et_password", password);
        submit(login);
    }

    private static void agree(Activity login) {
        ((CompoundButton) login.findViewById(StartApp.id(login, "cb_protocol"))).setChecked(true);
    }

    private static String nextName(Activity from) throws Exception {
        Intent next = StartApp.waitForNext(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing; toast: " + StartApp.toast());
        }
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The login button takes one press a second (CallThrottle), whatever screen it is on. */
    private static void submit(Activity login) throws InterruptedException {
        Thread.sleep(1100);
        StartApp.tap(login, "login_submit");
    }

}
