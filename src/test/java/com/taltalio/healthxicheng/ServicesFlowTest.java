package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import server.HealthServer;

/**
 * Services, subscriptions, search, messages and health articles, from the app's start against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFlowTest {
    private static final String PHONE = "13912340061";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        server.stop();
        com.taltalio.healthxicheng.common.user.UserSession.getInstance().clear();
    }

    @Test
    public void subscribesFindsServicesReadsAMessageAndAnArticle() throws Exception {
        Activity main = StartApp.mainScreen();

        // the home grid's last entry lists all services, by type
        tapRow(main, "rv_home_sub_menu", "更多服务");
        Activity all = StartApp.open(main, "AllServiceActivity");
        List<String> services = rows(all, "rv_all_menu");
        assertTrue(services.toString(), services.containsAll(List.of("就医服务", "在线问诊", "妇幼保健", "儿童保健", "医学计算器")));
        ((com.google.android.material.tabs.TabLayout) all.findViewById(StartApp.id(all, "tab_layout"))).getTabAt(1).view.performClick();
        assertEquals(List.of("儿童", "儿童保健"), rows(all, "rv_all_menu"));

        // a new user signs in and subscribes to two services from My subscriptions
        StartApp.signIn(main, server, PHONE);
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        StartApp.settle();
        main.findViewById(StartApp.id(main, "ivMySubscription")).performClick();
        StartApp.receiveCard(StartApp.open(main, "RealNameVerifyMethodActivity"), "张三", "11010219900307123X");
        main.findViewById(StartApp.id(main, "ivMySubscription")).performClick();
        Activity mine = StartApp.open(main, "MySubscriptionActivity");
        StartApp.tap(mine, "btn_submit");
        Activity manage = StartApp.open(mine, "ManageMySubscriptionActivity");
        tapRow(manage, "rv_all_menu", "检查报告");
        tapRow(manage, "rv_all_menu", "儿童保健");
        assertEquals(List.of("检查报告", "儿童保健"), rows(manage, "rv_my_service"));
        StartApp.tap(manage, "btnComplete");
        assertTrue(manage.isFinishing());
        comeBack(mine);
        assertEquals(List.of("检查报告", "儿童保健"), rows(mine, "rvFocus"));
        comeBack(main);
        StartApp.tap(main, "main_tab_home");
        assertEquals(List.of("检查报告", "儿童保健", "更多服务"), rows(main, "rv_home_sub_menu"));

        // it removes one
        StartApp.tap(mine, "tvManageFocus");
        manage = StartApp.open(mine, "ManageMySubscriptionActivity");
        tapRow(manage, "rv_my_service", "检查报告");
        StartApp.tap(manage, "btnComplete");
        comeBack(mine);
        assertEquals(List.of("儿童保健"), rows(mine, "rvFocus"));
        comeBack(main);
        assertEquals(List.of("儿童保健", "更多服务"), rows(main, "rv_home_sub_menu"));

        // it finds services by a keyword, and gets the empty view for one that matches nothing
        StartApp.tap(main, "iv_search");
        Activity search = StartApp.open(main, "SearchActivity");
        List<String> hot = new ArrayList<>();
        for (View v : StartApp.all(search.findViewById(StartApp.id(search, "lv_hot_search")))) {
            if (v instanceof TextView) hot.add(((TextView) v).getText().toString());
        }
        assertTrue(hot.toString(), hot.contains("在线问诊"));
        search(search, "保健");
        assertEquals(List.of("儿童保健", "孕产保健"), rows(search, "rv_menu"));
        search(search, "火星");
        assertTrue(search.findViewById(StartApp.id(search, "llyt_no_data")).isShown());
        assertFalse(search.findViewById(StartApp.id(search, "rv_menu")).isShown());

        // it opens its welcome message, which is then shown as read
        StartApp.tap(main, "iv_notice");
        Activity notices = StartApp.open(main, "NoticeActivity");
        tapRow(notices, "rv_notice", "系统消息");
        Activity messages = StartApp.open(notices, "MessageListActivity");
        View welcome = row(messages, "rv_message", "欢迎注册");
        assertTrue(welcome.findViewById(StartApp.id(messages, "view_unread_flag")).isShown());
        welcome.performClick();
        Activity detail = StartApp.open(messages, "NoticeDetailActivity");
        assertEquals("您已成功注册健康服务账号。", text(detail, "notice_detail_content"));
        comeBack(messages);
        welcome = row(messages, "rv_message", "欢迎注册");
        assertFalse(welcome.findViewById(StartApp.id(messages, "view_unread_flag")).isShown());

        // it reads a health article from the home page's news
        StartApp.tap(main, "llyt_news_more");
        Activity news = StartApp.open(main, "HealthInfoActivity");
        assertEquals("健康头条", text(news, "tv_tool_bar_title"));
        tapRow(news, "rv_health_info", "冬季如何预防流感");
        Activity article = StartApp.open(news, "HealthInfoDetailActivity");
        assertEquals("冬季如何预防流感", text(article, "tv_title"));
        assertEquals("接种疫苗、勤洗手、保持通风是预防流感的有效办法。", text(article, "tv_content"));
        assertEquals("健康头条 2025/11/01", text(article, "tv_time"));

        // 在线问诊, opened twice from all services, logs in to the IHP each time and gets that session
        tapRow(main, "rv_home_sub_menu", "更多服务");
        all = StartApp.open(main, "AllServiceActivity");
        for (int i = 0; i < 2; i++) {
            tapRow(all, "rv_all_menu", "在线问诊");
            String url = StartApp.open(all, "ShareWebViewActivity").getIntent().getStringExtra("url");
            assertTrue(url, url.contains("sessionId=" + com.taltalio.inquiry.outer.PatientTask.getInstance().getSessionId() + "&"));
            assertEquals(url, url.indexOf("sessionId="), url.lastIndexOf("sessionId="));
        }

        // and twice from the home page's featured entry, each time with the session of that login
        for (int i = 0; i < 2; i++) {
            StartApp.tap(main, "iv_te_se_zhu_tui1");
            String url = StartApp.open(main, "ShareWebViewActivity").getIntent().getStringExtra("url");
            assertTrue(url, url.contains("sessionId=" + com.taltalio.inquiry.outer.PatientTask.getInstance().getSessionId() + "&"));
        }
    }

    /** The user comes back to this screen from the one in front of it. */
    private static void comeBack(Activity screen) throws InterruptedException {
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        StartApp.settle();
    }

    private static void search(Activity search, String keyword) throws InterruptedException {
        TextView field = search.findViewById(StartApp.id(search, "et_search_content"));
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle();
    }

    private static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(StartApp.id(screen, id))).getText().toString();
    }

    /** The titles a list shows, in order (each row's first text). */
    private static List<String> rows(Activity screen, String list) {
        RecyclerView rv = laidOut(screen, list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (View v : StartApp.all(rv.getChildAt(i))) {
                if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                    out.add(((TextView) v).getText().toString());
                    break;
                }
            }
        }
        return out;
    }

    /** The row of a list that shows this text. */
    private static View row(Activity screen, String list, String text) {
        RecyclerView rv = laidOut(screen, list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (View v : StartApp.all(rv.getChildAt(i))) {
                if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                    return rv.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + list + ": " + rows(screen, list));
    }

    private static void tapRow(Activity screen, String list, String text) throws InterruptedException {
        assertTrue(row(screen, list, text).performClick());
        StartApp.settle();
    }

    private static RecyclerView laidOut(Activity screen, String list) {
        StartApp.layOut(screen.getWindow().getDecorView());
        RecyclerView rv = screen.findViewById(StartApp.id(screen, list));
        assertNotNull(list, rv);
        return rv;
    }
}
