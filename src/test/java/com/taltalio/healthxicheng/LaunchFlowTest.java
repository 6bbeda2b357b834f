package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.HealthServer;

/**
 * The start's jobs, through the manifest's launcher and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        server.stop();
    }

    @Test
    public void firstStartShowsPrivacyThenIntroThenMainWithServerMenusAndNotices() throws Exception {
        Activity launch = StartApp.start(launcher(), launchIntent());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("用户服务协议和隐私政策"));
        StartApp.click(privacy.getWindow().getDecorView(), "同意");

        Intent next = StartApp.waitForNext(launch);
        assertEquals("SwiftActivity", simpleName(next));
        Activity swift = StartApp.start(Class.forName(next.getComponent().getClassName()), next);
        StartApp.finishIntro(swift);

        Intent main = shadowOf(swift).getNextStartedActivity();
        assertEquals("MainActivity", simpleName(main));
        Activity home = StartApp.start(Class.forName(main.getComponent().getClassName()), main);
        StartApp.settle();
        StartApp.layOut(home.getWindow().getDecorView());
        List<String> shown = texts(home.getWindow().getDecorView());
        // menus of the stand-in's home sections and the home notice from its dictionary
        assertTrue(shown.toString(), shown.contains("电子健康卡已支持全区医院就诊使用"));
        assertTrue(shown.toString(), shown.contains("预约挂号") && shown.contains("冬季如何预防流感"));
        // the medical tab: the stand-in's sections with their menus
        home.findViewById(StartApp.id(home, "main_tab_service")).performClick();
        StartApp.settle();
        StartApp.layOut(home.getWindow().getDecorView());
        shown = texts(home.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("妇幼保健") && shown.contains("孕产保健") && shown.contains("检查报告"));
    }

    @Test
    public void secondStartGoesStraightToMain() throws Exception {
        Activity first = StartApp.start(launcher(), launchIntent());
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意");
        Activity swift = StartApp.start(Class.forName(StartApp.waitForNext(first).getComponent().getClassName()), null);
        StartApp.finishIntro(swift);
        ShadowDialog.reset();

        Activity second = StartApp.start(launcher(), launchIntent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals("MainActivity", simpleName(StartApp.waitForNext(second)));
    }

    @Test
    public void decliningPrivacyStillGoesOnButAsksAgainNextStart() throws Exception {
        Activity first = StartApp.start(launcher(), launchIntent());
        StartApp.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertEquals("SwiftActivity", simpleName(StartApp.waitForNext(first)));
        ShadowDialog.reset();

        StartApp.start(launcher(), launchIntent());
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotNull(again);
        assertTrue(again.isShowing());
    }

    private static Class<?> launcher() throws ClassNotFoundException {
        return Class.forName(launchIntent().getComponent().getClassName());
    }

    private static Intent launchIntent() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String simpleName(Intent intent) {
        assertNotNull(intent);
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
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
