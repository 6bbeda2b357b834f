package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.await;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.launch;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabetor.mylibrary.net.config.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.HealthServer;

@RunWith(RobolectricTestRunner.class)
public class CommonQuestionListActivityTest {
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
    public void showsTheQuestionsAndAnswersOfItsCategory() {
        Activity questions = launch(CommonQuestionListActivity.getIntent(RuntimeEnvironment.getApplication(), "C1", "账号与登录"));
        await(() -> texts(questions).contains("忘记密码怎么办？"));
        List<String> shown = texts(questions);
        assertTrue(shown.contains("账号与登录"));
        assertTrue(shown.contains("在登录页点击忘记密码，验证手机号后重设。"));
        assertTrue(shown.contains("如何更换手机号？"));
        assertFalse(shown.contains("如何领取电子健康卡？"));
    }
}
