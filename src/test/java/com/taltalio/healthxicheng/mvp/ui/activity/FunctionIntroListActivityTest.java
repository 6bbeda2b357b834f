package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.await;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.launch;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.row;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.tap;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.healthxicheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.HealthServer;

@RunWith(RobolectricTestRunner.class)
public class FunctionIntroListActivityTest {
    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        Screens.idle();
        server.stop();
    }

    @Test
    public void listsTheVersionsNewestFirstAndOpensOne() {
        Activity versions = launch(FunctionIntroListActivity.getIntent(RuntimeEnvironment.getApplication()));
        await(() -> texts(versions).contains("服务订阅"));
        List<String> shown = texts(versions);
        assertTrue(shown.indexOf("服务订阅") < shown.indexOf("首个版本"));
        assertTrue(shown.toString(), shown.contains("2025-06-18 10:00"));

        tap(row(versions, "首个版本"));
        Activity version = launch(shadowOf(versions).getNextStartedActivity());
        await(() -> texts(version).contains("电子健康卡、预约挂号、在线问诊"));
        assertEquals("2025-01-10 10:00", ((TextView) version.findViewById(R.id.tv_time)).getText().toString());
    }
}
