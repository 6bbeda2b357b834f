package com.taltalio.paysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.taltalio.inquiry.utils.MD5Utils;
import com.taltalio.paysdk.R;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.result.RespBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CashierPayTest {
    private static final String SECRET = "s3cret";
    private HttpServer server;
    private final List<String> services = new ArrayList<>();

    /** The cashier gateway on this machine: checks each request's MD5 sign and answers by transType. */
    @Before
    public void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String answer;
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonObject req = new Gson().fromJson(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
                String base = "appId=" + req.get("appId").getAsString() + "&encryptType=Plain&param=" + req.get("param")
                        + "&signType=MD5&timestamp=" + req.get("timestamp").getAsString() + "&transType="
                        + req.get("transType").getAsString() + "&version=1.0&key=" + SECRET;
                JsonObject param = req.getAsJsonObject("param");
                services.add(req.get("transType").getAsString() + ":" + param.get("chargeNo").getAsString());
                if (!MD5Utils.getMD5String(base).toUpperCase().equals(req.get("sign").getAsString())) {
                    answer = "{\"respCode\":\"100001\",\"respMsg\":\"签名错误\"}";
                } else if ("sdk.cashier.info".equals(req.get("transType").getAsString())) {
                    answer = "{\"respCode\":\"000000\",\"param\":{\"charge\":{\"chargeNo\":\"" + param.get("chargeNo").getAsString()
                            + "\",\"chargeStat\":\"" + (param.get("chargeNo").getAsString().startsWith("PAID") ? "0" : "1") + "\",\"chargeAmt\":\"12.50\",\"appName\":\"问诊费\"},"
                            + "\"channels\":[{\"channelId\":\"QMF_ALI\",\"channelName\":\"支付宝\",\"channelImg\":\"/img/ali.png\"}]}}";
                } else {
                    answer = "{\"respCode\":\"000000\",\"param\":{\"channel\":\"ALI_APP\",\"version\":\"QMF.1.0\",\"chargeNo\":\""
                            + param.get("chargeNo").getAsString() + "\",\"credential\":{\"ALI_APP\":\"{\\\"qrCode\\\":\\\"x\\\"}\"}}}";
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        TaltaLioTask.getInstance().setConfig("http://127.0.0.1:" + server.getAddress().getPort(), "app01", SECRET);
    }

    @After
    public void stopGateway() {
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void cashierListsTheOrderAndEndsUnpaid() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<RespBean> results = new ArrayList<>();
        TaltaLioTask.getInstance().pay(host, "C1001", results::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class, started).setup();
        CashierActivity cashier = controller.get();

        TextView amount = cashier.findViewById(R.id.tv_amount);
        waitFor(() -> "12.50".equals(amount.getText().toString()));
        assertEquals("问诊费", ((TextView) cashier.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, ((LinearLayout) cashier.findViewById(R.id.ll_channel)).getChildCount());

        cashier.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未支付", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("sdk.cashier.payconfirm:C1001", services.get(1));
        assertTrue(results.isEmpty());
        assertFalse(cashier.isFinishing());

        cashier.findViewById(R.id.iv_back).performClick();
        assertEquals(1, results.size());
        assertEquals(6001, results.get(0).getErrCode());
        assertFalse(results.get(0).isSuccess());
    }

    @Test
    public void paidOrdersAndRefusedSignaturesEndTheCashier() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<RespBean> results = new ArrayList<>();
        TaltaLioTask.getInstance().pay(host, "PAID-7", results::add);
        Robolectric.buildActivity(CashierActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> !results.isEmpty());
        assertEquals(6010, results.get(0).getErrCode());

        TaltaLioTask.getInstance().setAppConfig("app01", "wrong");
        TaltaLioTask.getInstance().pay(host, "C1002", results::add);
        Robolectric.buildActivity(CashierActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> results.size() == 2);
        assertEquals(6006, results.get(1).getErrCode());
        assertEquals("签名错误", results.get(1).getMessage());
    }
}
