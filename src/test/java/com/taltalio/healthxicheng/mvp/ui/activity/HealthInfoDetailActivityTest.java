package com.taltalio.healthxicheng.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.healthxicheng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.HealthServer;

@RunWith(RobolectricTestRunner.class)
public class HealthInfoDetailActivityTest {
    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void readsTheArticleTheServerHolds() throws Exception {
        Intent intent = HealthInfoDetailActivity.M2(RuntimeEnvironment.getApplication(), 3, "健康科普", "11");
        ActivityController<HealthInfoDetailActivity> controller =
                Robolectric.buildActivity(HealthInfoDetailActivity.class, intent).setup();
        HealthInfoDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        for (int i = 0; i < 100 && !"科学认识高血压".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("科学认识高血压", title.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("规律服药"));
        assertEquals("健康科普 2025/11/03", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("健康科普", ((TextView) activity.findViewById(R.id.tv_tool_bar_title)).getText().toString());
    }
}
