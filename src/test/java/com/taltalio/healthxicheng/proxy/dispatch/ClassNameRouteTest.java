package com.taltalio.healthxicheng.proxy.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.ui.activity.AllServiceActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckDetailActivity;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.HealthServer;

/**
 * A server menu of the class-name kind (isAndroidUrl 2) opens the app screen it names, the way a
 * service screen hands the menu to the dispatcher; this is how screens no code starts are reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassNameRouteTest {
    private HealthServer server;
    private ActivityController<AllServiceActivity> host;
    private ActivityController<CheckDetailActivity> opened;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        for (ActivityController<?> screen : new ActivityController<?>[]{opened, host}) {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
        }
        server.stop();
    }

    @Test
    public void unknownClassShowsTheMenusTipAndAScreenClassOpensWithTheMethodAsParam() {
        host = Robolectric.buildActivity(AllServiceActivity.class).setup();
        Activity services = host.get();

        MedicalIndexDTO retired = new MedicalIndexDTO("旧服务", "2", "com.taltalio.healthxicheng.mvp.ui.activity.RetiredActivity");
        retired.setTip("该服务已下线");
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(services, retired, new Intent());
        assertNull(shadowOf(services).getNextStartedActivity());
        assertEquals("该服务已下线", ShadowToast.getTextOfLatestToast());

        MedicalIndexDTO menu = new MedicalIndexDTO("缴费明细", "2", CheckDetailActivity.class.getName() + "#detail");
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(services, menu, new Intent());
        Intent next = shadowOf(services).getNextStartedActivity();
        assertEquals(CheckDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail", next.getStringExtra("param"));
        opened = Robolectric.buildActivity(CheckDetailActivity.class, next).setup();
        assertEquals(Lifecycle.State.RESUMED, opened.get().getLifecycle().getCurrentState());
    }
}
