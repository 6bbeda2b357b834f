package com.taltalio.paysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalio.paysdk.R;
import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.healthxicheng.wxapi.WXEntryActivity;
import com.taltalio.paysdk.result.RespBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.HealthServer;
import server.PayServices;

@RunWith(RobolectricTestRunner.class)
public class CashierPayTest {
    private HealthServer server;

    /** The backend stand-in's cashier gateway, which checks each request's MD5 sign. */
    @Before
    public void startGateway() throws Exception {
        server = com.taltalio.healthxicheng.StartApp.startServer();
    }

    @After
    public void stopGateway() {
        server.stop();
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
        String charge = server.pay().addCharge("问诊费", "12.50");
        TaltaLioTask.getInstance().pay(host, charge, results::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<CashierActivity> controller = Robolectric.buildActivity(CashierActivity.class, started).setup();
        CashierActivity cashier = controller.get();

        TextView amount = cashier.findViewById(R.id.tv_amount);
        waitFor(() -> "12.50".equals(amount.getText().toString()));
        assertEquals("问诊费", ((TextView) cashier.findViewById(R.id.tv_name)).getText().toString());
        LinearLayout channels = cashier.findViewById(R.id.ll_channel);
        assertEquals(3, channels.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(javax.imageio.ImageIO.read(new java.net.URL((String) ((LinearLayout) channels.getChildAt(i)).getChildAt(0).getTag())));
        }

        cashier.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未支付", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(results.isEmpty());
        assertFalse(cashier.isFinishing());
        // turned, the cashier is made again and reports nothing yet
        controller.recreate();
        assertTrue(results.isEmpty());

        controller.get().findViewById(R.id.iv_back).performClick();
        assertEquals(1, results.size());
        assertEquals(6001, results.get(0).getErrCode());
        assertFalse(results.get(0).isSuccess());
    }

    @Test
    public void paidOrdersAndRefusedSignaturesEndTheCashier() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<RespBean> results = new ArrayList<>();
        String charge = server.pay().addCharge("问诊费", "12.50");
        server.pay().markPaid(charge);
        TaltaLioTask.getInstance().pay(host, charge, results::add);
        Robolectric.buildActivity(CashierActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> !results.isEmpty());
        assertEquals(6010, results.get(0).getErrCode());

        TaltaLioTask.getInstance().setAppConfig(PayServices.APP_ID, "wrong");
        TaltaLioTask.getInstance().pay(host, server.pay().addCharge("问诊费", "12.50"), results::add);
        Robolectric.buildActivity(CashierActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> results.size() == 2);
        assertEquals(6006, results.get(1).getErrCode());
        assertEquals("签名错误", results.get(1).getMessage());
    }

    @Test
    public void anEmptyChannelOrderIsReportedToTheCaller() {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<RespBean> results = new ArrayList<>();
        TaltaLioTask.getInstance().payByChannel(host, "", results::add);
        assertEquals(1, results.size());
        assertEquals(6005, results.get(0).getErrCode());
    }

    @Test
    public void aMiniProgramAnswerWithoutResultIsReportedToTheCaller() {
        Activity host = Robolectric.setupActivity(Activity.class);
        List<RespBean> results = new ArrayList<>();
        TaltaLioTask.getInstance().payByChannel(host, "", results::add);
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        assertEquals(2, results.size());
        assertEquals(RespBean.ERR_NO_RESULT, results.get(1).getErrCode());
        assertFalse(results.get(1).isSuccess());
    }
}
