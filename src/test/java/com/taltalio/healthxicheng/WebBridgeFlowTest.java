package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.HealthServer;

/**
 * Web pages and their bridge, the net hospital, bills and prescription payment, from the app's
 * launcher against the server stand-in. Robolectric's WebView runs no script, so where a page's
 * button calls the bridge the test hands the page's own message to the bridge as its script
 * would, and tells the web view the page has loaded as the WebView would. Going back from a
 * screen is its finish().
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeFlowTest {
    private static final String PHONE = "13912340201";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        // the signed-in user of an earlier test is not this server's
        Class<?> session = Class.forName("com.taltalio.healthxicheng.common.user.UserSession");
        session.getMethod("clear").invoke(session.getMethod("getInstance").invoke(null));
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        server.stop();
    }

    @Test
    public void pageOpensDoctorsThroughTheBridgeFollowedDoctorIsListedBillsShowAndPrescriptionIsPaidOnlyWhenTheChannelSaysSo() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.signIn(main, server, PHONE).finish();
        // the health-records tab asks for a card: the user verifies by name and ID and receives it
        StartApp.tap(main, "main_tab_health_records");
        StartApp.receiveCard(StartApp.open(main, "RealNameVerifyMethodActivity"), "王五", "11010219880506001X").finish();
        String prescription = server.services().addPrescription(PHONE, "36.50", "10.00");
        server.services().addBill(PHONE, "H001", "门诊充值", 50.0, "01");
        String second = server.services().addPrescription(PHONE, "20.00", "5.00");
        server.services().bookConsult(PHONE, "DR001", "2030-01-02 09:30:00");

        // 我的 / 购药订单: the net hospital's page in the web view
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        StartApp.settle();
        main.findViewById(StartApp.id(main, "mine_medicine_order")).performClick();
        Activity web = StartApp.open(main, "ShareWebViewActivity");
        loaded(web);

        // its 我的医生 button calls the bridge: the doctor list
        tapPageButton(web, "我的医生");
        Activity doctors = StartApp.open(web, "netHospital.DoctorActivity");
        RecyclerView list = doctors.findViewById(StartApp.id(doctors, "rv_doctor_recent_consult"));
        waitForRows(list, 3);
        assertEquals("张明", rowText(list, 0, "tv_doctor_name"));

        // the doctor's page follows him
        row(list, 0).performClick();
        Activity detail = openAny(doctors, "com.taltalio.inquiry.activity.DoctorDetailActivity");
        TextView star = detail.findViewById(StartApp.id(detail, "tv_star"));
        waitFor(star, "关注");
        star.performClick();
        waitFor(star, "已关注");
        detail.finish();

        // and the follow list shows him
        doctors.findViewById(StartApp.id(doctors, "tv_doctor_follow")).performClick();
        Activity follows = StartApp.open(doctors, "netHospital.FollowDoctorActivity");
        RecyclerView followed = follows.findViewById(StartApp.id(follows, "rv_follow_doctor"));
        waitForRows(followed, 1);
        assertEquals("张明", rowText(followed, 0, "tv_doctor_name"));
        follows.finish();
        doctors.finish();

        // its 视频咨询 button: the waiting queue shows the booked consultation with its time
        tapPageButton(web, "视频咨询");
        Activity queue = StartApp.open(web, "netHospital.WaittingActivity");
        RecyclerView consults = queue.findViewById(StartApp.id(queue, "rv_home_waitting_content"));
        waitForRows(consults, 1);
        assertEquals("2030年01月02日 09:30", rowText(consults, 0, "tv_waitting_date") + " " + rowText(consults, 0, "tv_waitting_time"));
        assertEquals("在线咨询 - 视频问诊", rowText(consults, 0, "tv_waitting_consult_type"));
        queue.finish();

        // the page's prescription: the pay channel does not report it paid, so it ends unpaid
        payPrescription(web);
        ActivityController<Activity> checkout = lastCheckout;
        checkout.pause().resume();
        StartApp.settle();
        assertTrue(checkout.get().isFinishing());
        assertEquals(0, shadowOf(checkout.get()).getResultCode());
        assertEquals("0", backToPage(web, checkout.get()));
        assertTrue(page(web).contains(prescription));

        // paid again: this time the channel reports the charge paid before the user comes back
        server.services().markPaid(payPrescription(web));
        lastCheckout.pause().resume();
        StartApp.settle();
        assertTrue(lastCheckout.get().isFinishing());
        assertEquals(1, shadowOf(lastCheckout.get()).getResultCode());
        assertEquals("1", backToPage(web, lastCheckout.get()));
        assertFalse(page(web).contains(prescription));

        // the second through the pay SDK's Alipay (ChinaUMS): unpaid until the channel has the charge paid
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        Activity sdk = checkout(web, 1);
        assertEquals(6005, finished(sdk));
        assertTrue(page(web).contains(second));
        com.chinaums.pppay.a.e_2.markPaid(shadowOf(sdk).getResultIntent().getStringExtra("payId"));
        assertEquals(1, finished(sdk = checkout(web, 1)));
        assertEquals("1", backToPage(web, sdk));
        web.finish();

        // 首页 / 诊间缴费: the bill list of the first hospital
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
        tapMenu(main, "诊间缴费");
        Activity bills = StartApp.open(main, "CheckActivity");
        List<String> shown = texts(bills.getWindow().getDecorView());
        for (int i = 0; i < 60 && !shown.contains("+50.0"); i++) {
            StartApp.settle();
            shown = texts(bills.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains("市第一人民医院") && shown.contains("门诊充值") && shown.contains("+50.0"));
        assertFalse(shown.toString(), shown.contains("暂无记录"));
        // 住院: no such bill, the empty message instead
        StartApp.tap(bills, "change_type");
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) picker.findViewById(StartApp.id(bills, "change_something_wheel"))).setValue(2);
        picker.findViewById(StartApp.id(bills, "btn_submit")).performClick();
        for (int i = 0; i < 60 && !shown.contains("暂无记录"); i++) {
            StartApp.settle();
            shown = texts(bills.getWindow().getDecorView());
        }
        assertTrue(shown.toString(), shown.contains("暂无记录") && !shown.contains("+50.0"));
        StartApp.closeByBack(bills, "账单");
    }

    private ActivityController<Activity> lastCheckout;

    /**
     * Taps the page's 去支付, picks the channel and pays: the channel's payment page opens over
     * the checkout, which waits. Gives the charge that page is for.
     */
    private String payPrescription(Activity web) throws Exception {
        Activity checkout = checkout(web, 0);
        Intent payPage = StartApp.waitForNext(checkout);
        assertEquals(StartApp.SCREENS + "ShareWebViewActivity", payPage.getComponent().getClassName());
        String url = payPage.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "/pay/qr?chargeNo="));
        return url.substring(url.indexOf('=') + 1);
    }

    /** Taps the page's 去支付; the checkout offers the page's channels: picks the one in this row and pays. */
    @SuppressWarnings("unchecked")
    private Activity checkout(Activity web, int channel) throws Exception {
        tapPageButton(web, "去支付");
        Intent intent = StartApp.waitForNext(web);
        assertEquals(StartApp.SCREENS + "CheckoutActivity", intent.getComponent().getClassName());
        lastCheckout = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        Activity checkout = lastCheckout.get();
        StartApp.settle();
        RecyclerView channels = checkout.findViewById(StartApp.id(checkout, "rvChannel"));
        waitForRows(channels, 11);
        row(channels, channel).performClick();
        checkout.findViewById(StartApp.id(checkout, "bt_checkout_go_pay")).performClick();
        return checkout;
    }

    /** The checkout closes once the channel answers: gives its result code. */
    private static int finished(Activity checkout) throws InterruptedException {
        for (int i = 0; i < 60 && !checkout.isFinishing(); i++) StartApp.settle();
        assertTrue(checkout.isFinishing());
        return shadowOf(checkout).getResultCode();
    }

    /** The WebView has finished loading the page: the bridge script is in and queued calls go out. */
    private static void loaded(Activity web) throws InterruptedException {
        WebView view = webView(web);
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        StartApp.settle();
    }

    /** The checkout's result comes back to the web view, which tells the page: gives the payStatus the page hears. */
    private static String backToPage(Activity web, Activity checkout) throws InterruptedException {
        shadowOf(web).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        StartApp.settle();
        String script = String.valueOf(shadowOf(webView(web)).getLastEvaluatedJavascript());
        Matcher m = Pattern.compile("ybPaySuccess.*payStatus\\W+(\\d)").matcher(script);
        assertTrue(script, m.find());
        return m.group(1);
    }

    /** The page the web view shows, as the server serves it now. */
    private static String page(Activity web) throws Exception {
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** Taps a button of the page the web view shows: the button's bridge message goes to the app. */
    private static void tapPageButton(Activity web, String label) throws Exception {
        String html = page(web);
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

    /** Taps the home menu entry with this title. */
    private static void tapMenu(Activity main, String title) throws InterruptedException {
        StartApp.layOut(main.getWindow().getDecorView());
        for (View v : StartApp.all(main.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && title.contentEquals(((TextView) v).getText())) {
                View item = v;
                while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
                item.performClick();
                StartApp.settle();
                return;
            }
        }
        throw new AssertionError("no menu " + title);
    }

    /** The screen from's code started, of a class outside the app's screens package. */
    @SuppressWarnings("unchecked")
    private static Activity openAny(Activity from, String name) throws Exception {
        Intent next = StartApp.waitForNext(from);
        assertEquals(name, next.getComponent().getClassName());
        return StartApp.start(Class.forName(name), next);
    }

    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 60 && (list.getAdapter() == null || list.getAdapter().getItemCount() < rows); i++) {
            StartApp.settle();
        }
        assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, String id) {
        View row = row(list, position);
        return ((TextView) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName())))
                .getText().toString();
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 60 && !text.contentEquals(view.getText()); i++) {
            StartApp.settle();
        }
        assertEquals(text, view.getText().toString());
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
