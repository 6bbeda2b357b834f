package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltalio.healthxicheng.mvp.ui.activity.EhcActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.HealthServer;

/**
 * Real-name verification and the e-health card against the server stand-in, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class EhcFlowTest {
    private static final String PHONE = "13912340101";
    private static final String NAME = "张三";
    private static final String ID_NO = "11010219900307123X";

    private HealthServer server;
    /** The card screen polls its card's usage every 3 seconds while resumed: it is paused at the end. */
    private ActivityController<EhcActivity> ehcScreen;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        if (ehcScreen != null) {
            ehcScreen.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void verifiesByNameAndIdReceivesCardSeesCodeAndRecordsAndSwitchesToFamilyCard() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.signIn(main, server, PHONE);

        // the health-records tab needs a card: it opens the real-name screens
        main.findViewById(StartApp.id(main, "main_tab_health_records")).performClick();
        Activity method = StartApp.open(main, "RealNameVerifyMethodActivity");
        StartApp.titleBar(method, "认证方式");
        StartApp.layOut(method.getWindow().getDecorView());
        for (String[] choice : new String[][]{{"tv_idno_verify", "身份证号认证"}, {"tv_ali_face_verify", "支付宝人脸认证"}}) {
            TextView shownChoice = method.findViewById(StartApp.id(method, choice[0]));
            assertEquals(choice[1], shownChoice.getText().toString());
            assertTrue(choice[0], shownChoice.getWidth() > 0 && shownChoice.getHeight() > 0);
        }
        StartApp.tap(method, "tv_idno_verify");
        Activity verify = StartApp.open(method, "VerifyByNameAndIdActivity");

        // a malformed ID number is refused by the app's own check, nothing is sent
        StartApp.type(verify, "et_verify_by_name", NAME);
        StartApp.type(verify, "et_verify_by_id", "110102199003071231");
        StartApp.tap(verify, "bt_verify_by_name_and_id_submit");
        assertEquals("身份证校验码错误", StartApp.toast());
        assertNull(shadowOf(verify).getNextStartedActivity());

        // the front of the card photographed goes to the OCR: a plain photo reads nothing, the typed fields stay
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Bitmap card = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        photograph(verify, card);
        assertEquals("识别失败，请重试或手动输入", StartApp.toast());
        assertEquals(NAME, text(verify, "et_verify_by_name"));

        // a card with a QR code of its name and number fills both fields, the server verifies them
        card.eraseColor(Color.WHITE);
        BitMatrix qr = new QRCodeWriter().encode(NAME + "|" + ID_NO, BarcodeFormat.QR_CODE, 150, 150,
                java.util.Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int i = 0; i < 150 * 150; i++) {
            card.setPixel(230 + i % 150, 50 + i / 150, qr.get(i % 150, i / 150) ? Color.BLACK : Color.WHITE);
        }
        StartApp.type(verify, "et_verify_by_name", "");
        photograph(verify, card);
        StartApp.settle();
        assertEquals(NAME, text(verify, "et_verify_by_name"));
        assertEquals(ID_NO, text(verify, "et_verify_by_id"));
        StartApp.tap(verify, "bt_verify_by_name_and_id_submit");
        Activity receive = StartApp.open(verify, "ReceiveEhCardActivity");
        assertEquals(NAME, text(receive, "tv_eh_card_name"));
        assertEquals(ID_NO, text(receive, "tv_eh_card_no"));
        StartApp.tap(receive, "rl_receive");

        // it picks the services it follows from the server's survey
        Activity concern = StartApp.open(receive, "SelectConcernActivity");
        for (int i = 0; i < 60 && !texts(concern.getWindow().getDecorView()).contains("医疗服务"); i++) {
            StartApp.settle();
        }
        StartApp.tap(concern, "tvSelectAll");
        StartApp.tap(concern, "btnConfirm");
        assertEquals("提交成功", StartApp.toast());
        assertTrue(concern.isFinishing());

        // the account screen shows the card's birthday
        StartApp.tap(main, "main_tab_mine");
        StartApp.tap(main, "mine_userinfo_layout");
        assertEquals("1990年03月07日", text(StartApp.open(main, "AccountInfoActivity"), "account_info_birthday"));

        // the card's QR code, made from the code the server issued for this card
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        StartApp.settle();
        StartApp.tap(main, "tvEhc");
        // the holder is asked once to upgrade the card to a pass code
        StartApp.click(waitForDialog().getWindow().getDecorView(), "确定");
        Intent toCard = StartApp.waitForNext(main);
        assertEquals(StartApp.SCREENS + "EhcActivity", toCard.getComponent().getClassName());
        ehcScreen = Robolectric.buildActivity(EhcActivity.class, toCard).setup();
        Activity ehc = ehcScreen.get();
        StartApp.settle();
        assertEquals(NAME, text(ehc, "ehc_name"));
        ImageView code = ehc.findViewById(StartApp.id(ehc, "ech_qrcode"));
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        String shown = (String) field(ehc, "ehcCodeContent");
        assertTrue(shown != null && !shown.isEmpty());

        // a hospital reads the code: the screen tells of the use, and the usage records list it
        server.services().scanCode(shown, "第一人民医院", "门诊一楼");
        assertEquals("您已在第一人民医院使用电子健康卡", StartApp.toast());
        StartApp.tap(main, "mine_card_record");
        Activity records = StartApp.open(main, "CardRecordActivity");
        List<String> listed = texts(records.getWindow().getDecorView());
        for (int i = 0; i < 60 && !listed.contains("第一人民医院"); i++) {
            StartApp.settle();
            listed = texts(records.getWindow().getDecorView());
        }
        assertTrue(listed.toString(), listed.contains("第一人民医院"));
        assertTrue(listed.toString(), listed.contains("门诊一楼"));

        // a family member's card: the switch dialog lists it and picking it shows its code
        server.services().addFamily(PHONE, "张父", "110102196208150018", "父亲");
        StartApp.tap(ehc, "tv_ehc_change");
        Dialog dialog = waitForDialog();
        pick(dialog.getWindow().getDecorView(), "张父（父亲）");
        for (int i = 0; i < 60 && !"张父".equals(text(ehc, "ehc_name")); i++) {
            StartApp.settle();
        }
        assertEquals("张父", text(ehc, "ehc_name"));
        assertTrue(!shown.equals(field(ehc, "ehcCodeContent")));
    }

    @Test
    public void scannedTextIsShownAndScannedAddressIsCheckedByTheServerThenOpened() throws Exception {
        Class<?> ses = Class.forName(StartApp.SCREENS + "SesActivity");
        android.content.Context app = RuntimeEnvironment.getApplication();
        Activity text = StartApp.start(ses, new Intent(app, ses).putExtra("result", "体检编号 20261215"));
        Activity result = StartApp.open(text, "SesResultActivity");
        assertEquals("体检编号 20261215", text(result, "ses_result_content"));

        Activity url = StartApp.start(ses, new Intent(app, ses).putExtra("result", "https://hospital.example/check?id=7"));
        Intent web = StartApp.waitForNext(url);
        assertEquals(StartApp.SCREENS + "ShareWebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("https://hospital.example/check?id=7"));
    }


    /** The photo saved where the OCR camera leaves it, then taken on the verification screen. */
    private static void photograph(Activity verify, Bitmap photo) throws Exception {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(com.baidu.ocr.ui.b.c_2.d(verify))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartApp.tap(verify, "iv_verify_by_name_and_id_take_photo");
        Intent toCamera = shadowOf(verify).getNextStartedActivity();
        Activity camera = Robolectric.buildActivity(com.baidu.ocr.ui.camera.CameraActivity.class, toCamera).create().get();
        shadowOf(verify).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static Dialog waitForDialog() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            StartApp.settle();
        }
        throw new AssertionError("no dialog");
    }

    /** Taps the list row that shows this text. */
    private static void pick(View root, String text) throws InterruptedException {
        row(root, text).performClick();
        StartApp.settle();
    }

    /** The list row that shows this text (the list laid out on a phone-sized screen first). */
    private static View row(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        for (View v : StartApp.all(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Object field(Object target, String name) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(StartApp.id(screen, id))).getText().toString();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : StartApp.all(root)) {
            if (v instanceof TextView && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
