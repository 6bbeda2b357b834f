package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drabetor.mylibrary.net.config.AppSession;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.HealthServer;

/**
 * Web pages and their bridge, the net hospital and bills, from the app's launcher against the
 * server stand-in. Robolectric's WebView runs no script, so where a page's
 * button calls the bridge the check hands the page's own message to the bridge as its script
 * would. Run with {@code mvn -B -q test -Dtest=WebBridgeFlowChecks}; it joins the default test set
 * once the screens compile. Sign-in needs the Application to run ApiContext.init (nothing calls it
 * yet).
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeFlowChecks {
    private static final String PHONE = "13912340201";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
        // the signed-in user of an earlier check is not this server's
        Class<?> session = Class.forName("com.taltalio.healthxicheng.common.user.UserSession");
        session.getMethod("clear").invoke(session.getMethod("getInstance").invoke(null));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void netHospitalPageButtonOpensTheDoctorListThroughTheBridge() throws Exception {
        Activity main = StartApp.mainScreen();
        signIn(main);

        // the net hospital's page; its 我的医生 button calls the bridge
        Activity web = page(main, "/ihp/index");
        tapPageButton(web, "我的医生");
        Activity doctors = StartApp.open(web, "netHospital.DoctorActivity");
        assertTrue(!doctors.isFinishing());
    }

    @Test
    public void billListShowsTheBillsOfTheChosenHospital() throws Exception {
        Activity main = StartApp.mainScreen();
        signIn(main);
        server.services().addBill(PHONE, "H1", "门诊充值", 50.0, "01");
        server.services().addBill(PHONE, "H1", "住院押金", 800.0, "02");

        Activity bills = StartApp.start(Class.forName(StartApp.SCREENS + "CheckActivity"), null);
        StartApp.settle();
        StartApp.layOut(bills.getWindow().getDecorView());
        List<String> shown = texts(bills.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("社区卫生服务中心"));
        assertTrue(shown.toString(), shown.contains("+800.0") && shown.contains("+50.0"));
    }

    /** A page of the server in the app's web view. */
    private Activity page(Activity from, String path) throws Exception {
        Intent page = (Intent) Class.forName(StartApp.SCREENS + "ShareWebViewActivity").getMethod("getIntent",
                android.content.Context.class, String.class).invoke(null, from, server.baseUrl() + path);
        return StartApp.start(Class.forName(StartApp.SCREENS + "ShareWebViewActivity"), page);
    }

    /** Taps a button of the page the web view shows: the button's bridge message goes to the app. */
    private void tapPageButton(Activity web, String label) throws Exception {
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        String html = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        Matcher m = Pattern.compile("data-bridge='([^']*)'[^>]*>" + label + "<").matcher(html);
        assertTrue(html, m.find());
        bridge(web, m.group(1));
    }

    /** What the page's script does for WebViewJavascriptBridge.callHandler('YHJavaScriptCallHandler', data). */
    private static void bridge(Activity web, String data) throws Exception {
        WebView view = webView(web);
        org.json.JSONObject message = new org.json.JSONObject();
        message.put("handlerName", "YHJavaScriptCallHandler");
        message.put("data", data);
        String queue = "[" + message + "]";
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8").replace("+", "%20"));
        StartApp.settle();
    }

    private static WebView webView(Activity web) {
        for (View v : StartApp.all(web.getWindow().getDecorView())) {
            if (v instanceof BridgeWebView) return (WebView) v;
        }
        throw new AssertionError("no web view");
    }

    /** A new phone signs in with a code; the set-password screen it is offered stays unanswered. */
    private void signIn(Activity main) throws Exception {
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        Activity login = StartApp.open(main, "LoginActivity");
        ((TextView) login.findViewById(StartApp.id(login, "login_username"))).setText(PHONE);
        click(login, "bt_request_verify_code");
        ((TextView) login.findViewById(StartApp.id(login, "et_verify_code"))).setText(server.services().lastCode(PHONE, "LOGIN"));
        ((CompoundButton) login.findViewById(StartApp.id(login, "cb_protocol"))).setChecked(true);
        Thread.sleep(1100);
        click(login, "login_submit");
        StartApp.open(login, "SetPasswordActivity");
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
    }


    private static void click(Activity screen, String id) throws InterruptedException {
        ShadowToast.reset();
        assertTrue(id, screen.findViewById(StartApp.id(screen, id)).performClick());
        StartApp.settle();
    }

    private static List<String> texts(View root) {
        StartApp.layOut(root);
        List<String> out = new ArrayList<>();
        for (View v : StartApp.all(root)) {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
