package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.inquiry.constant.UrlConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.HealthServer;
import server.PayServices;

/**
 * The start command: {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the server stand-in, runs the app from the manifest's launcher, agrees to the privacy
 * dialog, follows the screens to the main one, opens each tab and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HealthServer server = startServer();
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = start(Class.forName(launch.getComponent().getClassName()), launch);

            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                click(privacy.getWindow().getDecorView(), "同意");
            }
            for (int i = 0; i < 4 && !screen.getClass().getSimpleName().equals("MainActivity"); i++) {
                Intent next = waitForNext(screen);
                if (next == null) {
                    break;
                }
                screen = start(Class.forName(next.getComponent().getClassName()), next);
                if (screen.getClass().getSimpleName().equals("SwiftActivity")) {
                    finishIntro(screen);
                }
            }
            for (String tab : new String[]{"main_tab_service", "main_tab_health_records", "main_tab_mine", "main_tab_home"}) {
                int id = screen.getResources().getIdentifier(tab, "id", screen.getPackageName());
                View button = screen.findViewById(id);
                if (button != null) {
                    button.performClick();
                    settle();
                    print(screen.getClass().getSimpleName() + " / " + tab, screen.getWindow().getDecorView());
                    Intent gate = shadowOf(screen).getNextStartedActivity();
                    if (gate != null) {
                        System.out.println("  opens " + gate.getComponent().getShortClassName());
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    /** The screens started so far, so that a test can close them all at its end. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> started = new ArrayList<>();

    static Activity start(Class<?> type, Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        org.robolectric.android.controller.ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) type, intent);
        started.add(controller);
        Activity activity = controller.setup().get();
        settle();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(type.getSimpleName() + " dialog", dialog.getWindow().getDecorView());
        }
        return activity;
    }

    /** Closes every screen started, so that none keeps polling the server into the next test. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself or was closed by its test
            }
        }
        started.clear();
    }

    /** Lets the 2-second timer and the server answers arrive. */
    static Intent waitForNext(Activity from) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            settle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Pages the intro to its last page, prints each page and taps its submit button. */
    static void finishIntro(Activity swift) throws InterruptedException {
        androidx.viewpager.widget.ViewPager pager = swift.findViewById(id(swift, "vp_splash"));
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            settle();
            System.out.println("  intro page " + (page + 1) + " of " + pager.getAdapter().getCount());
        }
        for (View v : all(swift.getWindow().getDecorView())) {
            if (v.getId() == id(swift, "swift_submit") && v.isShown()) {
                print("intro submit", v);
                v.performClick();
                settle();
                return;
            }
        }
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    /** Clicks the shown view that has this text. */
    static void click(View root, String text) throws InterruptedException {
        List<View> views = new ArrayList<>();
        collect(root, views);
        View target = null;
        for (View v : views) {
            if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                target = v;
            }
        }
        if (target != null) {
            target.performClick();
            settle();
        }
    }

    /** Lays the whole screen out in a tall window, so lists below the fold get their rows too. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    static void print(String title, View root) {
        if (!(root.getParent() instanceof View)) {
            layOut(root);
        }
        List<View> views = new ArrayList<>();
        collect(root, views);
        StringBuilder out = new StringBuilder("== " + title + "\n");
        for (View v : views) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.append("  ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
            } else if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                    && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() != null) {
                out.append("  [list of ").append(((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount())
                        .append(" items]\n");
            }
        }
        System.out.print(out);
    }

    static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static final String SCREENS = "com.taltalio.healthxicheng.mvp.ui.activity.";

    /** The app's start: the launcher, the privacy agreement, the intro pages, the main screen. */
    static Activity mainScreen() throws Exception {
        // a new process holds no user in memory; the singleton outlives the earlier test's app
        com.taltalio.healthxicheng.common.user.UserSession.getInstance().clear();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // ARouter is set up once a process and starts screens from the application it was set up
        // with: that of the first test, where this one's is the app
        java.lang.reflect.Field router = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        router.setAccessible(true);
        router.set(null, app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(Class.forName(launch.getComponent().getClassName()), launch);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            click(privacy.getWindow().getDecorView(), "同意");
        }
        while (!screen.getClass().getSimpleName().equals("MainActivity")) {
            Intent next = waitForNext(screen);
            assertNotNull(next);
            screen = start(Class.forName(next.getComponent().getClassName()), next);
            if (screen.getClass().getSimpleName().equals("SwiftActivity")) {
                finishIntro(screen);
            }
        }
        return screen;
    }

    /** The screen this one opened (after the server's answer came), started; it must be the named one. */
    static Activity open(Activity from, String name) throws Exception {
        Intent next = waitForNext(from);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing; toast: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(SCREENS + name, next.getComponent().getClassName());
        return start(Class.forName(next.getComponent().getClassName()), next);
    }

    /**
     * Waits for a toast and gives the text it shows, then forgets it. app.cache.ToastHelper2 keeps one
     * toast for the whole process and only changes its view's text, so the view is read first.
     */
    static String toast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            settle();
        }
        android.widget.Toast shown = ShadowToast.getLatestToast();
        String text = shown != null && shown.getView() instanceof TextView
                ? ((TextView) shown.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Starts the backend stand-in on a free port and points the app's base URLs at it. */
    public static HealthServer startServer() throws IOException {
        HealthServer server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
        // the inquiry part's server (the manifest's address and settings), on this run's port
        UrlConstant.setDefaultConfig(server.baseUrl(), UrlConstant.PREFIX, UrlConstant.APP_ID, UrlConstant.APP_SECRET, UrlConstant.PLAT_ID);
        // the pay SDK's cashier gateway
        com.taltalio.paysdk.utils.TaltaLioTask.getInstance().setConfig(server.baseUrl() + PayServices.PATH, PayServices.APP_ID, PayServices.SECRET);
        return server;
    }

    static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(id(screen, id))).setText(text);
    }

    /** Taps the view of this id, which must take the tap; a toast shown before it is forgotten. */
    static void tap(Activity screen, String id) throws InterruptedException {
        ShadowToast.reset();
        View view = screen.findViewById(id(screen, id));
        assertNotNull(screen.getClass().getSimpleName() + " has no " + id, view);
        assertTrue(id, view.performClick());
        settle();
    }

    /**
     * The Mine tab's login gate: the phone signs in with the code the stand-in sent it. Gives the
     * set-password screen a new account is offered.
     */
    static Activity signIn(Activity main, HealthServer server, String phone) throws Exception {
        tap(main, "main_tab_mine");
        Activity login = open(main, "LoginActivity");
        type(login, "login_username", phone);
        tap(login, "bt_request_verify_code");
        type(login, "et_verify_code", server.services().lastCode(phone, "LOGIN"));
        ((CompoundButton) login.findViewById(id(login, "cb_protocol"))).setChecked(true);
        Thread.sleep(1100); // the login button takes one press a second (CallThrottle)
        tap(login, "login_submit");
        return open(login, "SetPasswordActivity");
    }

    /** The screen's action bar, which must show this title. */
    static androidx.appcompat.widget.Toolbar titleBar(Activity screen, String title) {
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(id(screen, "action_bar"));
        assertEquals(title, bar.getTitle());
        return bar;
    }

    /** The screen shows this title, and its back icon, shown, closes it. */
    static void closeByBack(Activity screen, String title) {
        androidx.appcompat.widget.Toolbar bar = titleBar(screen, title);
        assertNotNull(bar.getNavigationIcon());
        for (View v : all(bar)) {
            if (v instanceof android.widget.ImageButton) {
                v.performClick();
            }
        }
        assertTrue(title, screen.isFinishing());
    }

    /** From the verification method screen: verified by name and ID number, the card is received. */
    static Activity receiveCard(Activity method, String name, String idNo) throws Exception {
        tap(method, "tv_idno_verify");
        Activity verify = open(method, "VerifyByNameAndIdActivity");
        type(verify, "et_verify_by_name", name);
        type(verify, "et_verify_by_id", idNo);
        tap(verify, "bt_verify_by_name_and_id_submit");
        Activity receive = open(verify, "ReceiveEhCardActivity");
        tap(receive, "rl_receive");
        return open(receive, "SelectConcernActivity");
    }
}
