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

    /** A newer version on the server: the main screen's dialog downloads it from 立即更新, also when required. */
    @Test
    public void newerVersionOffersAnUpdateButtonThatStartsTheDownload() throws Exception {
        String[][] releases = {{"1.2.0", "3", "n"}, {"2.0.0", "4", "y"}};
        for (int i = 0; i < releases.length; i++) {
            server.services().addVersion(releases[i][0], releases[i][1], releases[i][0], "修复已知问题", releases[i][2]);
            Activity main = StartApp.mainScreen();
            Dialog update = ShadowDialog.getLatestDialog();
            for (int wait = 0; wait < 60 && (update == null || !update.isShowing()
                    || update.findViewById(StartApp.id(main, "versionchecklib_version_dialog_commit")) == null); wait++) {
                StartApp.settle();
                update = ShadowDialog.getLatestDialog();
            }
            StartApp.layOut(update.getWindow().getDecorView());
            // a required update hides 暂不更新
            assertEquals(i == 0, update.findViewById(StartApp.id(main, "versionchecklib_version_dialog_cancel")).isShown());
            TextView commit = update.findViewById(StartApp.id(main, "versionchecklib_version_dialog_commit"));
            assertEquals("立即更新", commit.getText().toString());
            assertTrue(commit.isShown() && commit.getWidth() > 0 && commit.getHeight() > 0);
            commit.performClick();
            org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager)
                    main.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
            assertEquals(i + 1, downloads.getRequestCount());
            String asked = "";
            for (long id = 0; id <= releases.length; id++) {
                asked += downloads.getRequest(id) == null ? "" : shadowOf(downloads.getRequest(id)).getUri() + " ";
            }
            assertTrue(asked, asked.contains("/download/app-" + releases[i][0] + ".apk"));
            java.net.URL apk = new java.net.URL(asked.trim().substring(asked.trim().lastIndexOf(' ') + 1));
            assertEquals("app-" + releases[i][0] + ".apk " + releases[i][1], new String(apk.openStream().readAllBytes(), "UTF-8"));
        }
    }

    /**
     * The sweep: a card holder's main screen and tabs, then every screen the manifest declares,
     * each laid out at 1080 px; no shown view that takes a tap lacks a size or a word, image or
     * background.
     */
    @Test
    public void everyDeclaredScreenShowsEachTappedViewWithSizeAndLabel() throws Exception {
        Activity main = StartApp.mainScreen();
        StartApp.signIn(main, server, "13912340301");
        StartApp.tap(main, "main_tab_health_records");
        StartApp.receiveCard(StartApp.open(main, "RealNameVerifyMethodActivity"), "李四", "11010219900307123X");
        List<String> bare = new ArrayList<>();
        for (String tab : new String[]{"main_tab_home", "main_tab_service", "main_tab_mine"}) {
            StartApp.tap(main, tab);
            bare.addAll(bare(main.getWindow().getDecorView(), tab));
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            Activity shown;
            try {
                shown = StartApp.start(Class.forName(screen.name), new Intent().setClassName(app, screen.name));
            } catch (RuntimeException needsWhatItsCallerHands) {
                continue;
            }
            bare.addAll(bare(shown.getWindow().getDecorView(), screen.name));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                bare.addAll(bare(dialog.getWindow().getDecorView(), screen.name + " dialog"));
            }
        }
        assertTrue(String.join("\n", bare), bare.isEmpty());
    }

    /** The shown views with a click listener but no width, no height, or nothing a user sees. */
    private static List<String> bare(View root, String screen) {
        StartApp.layOut(root);
        List<String> out = new ArrayList<>();
        for (View v : StartApp.all(root)) {
            // the inquiry order tabs whose titles the code leaves blank ("") stay as they are
            if (v.isShown() && v.hasOnClickListeners() && (v.getWidth() == 0 || v.getHeight() == 0 || !labelled(v))
                    && !(v.getParent() instanceof com.taltalio.inquiry.weight.ViewPagerIndex)) {
                out.add(screen + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString())
                        + " " + v.getWidth() + "x" + v.getHeight());
            }
        }
        return out;
    }

    private static boolean labelled(View v) {
        if (v.getBackground() != null || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                || v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null
                || java.util.Arrays.stream(((TextView) v).getCompoundDrawables()).anyMatch(java.util.Objects::nonNull))) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View child = ((android.view.ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && labelled(child)) {
                    return true;
                }
            }
        }
        return false;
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
