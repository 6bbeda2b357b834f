package com.taltalio.healthxicheng.mvp.presenter;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.AllServiceModelFactory;
import com.taltalio.healthxicheng.mvp.model.ManageAllServiceModel_Factory;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.BehaviorSubject;
import server.HealthServer;

/**
 * The all-services editing presenter, which no screen path reaches, with its model on the app's
 * AppComponent against the server stand-in; the screen's side is a recorder of the view calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAllServicePresenterTest {
    private HealthServer server;
    private AppComponent app;

    @Before
    public void signIn() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        ApiService api = app.repositoryManager().obtainRetrofitService(ApiService.class);
        api.requestUnifyApiA(body("serviceId", "portal.v2account.sendCode", "phone", "13800000001", "codeType", "LOGIN")).blockingFirst();
        XBaseResponse login = api.requestUnifyApiA(body("serviceId", "portal.v2account.loginByCode", "phone", "13800000001",
                "verifyCode", server.services().lastCode("13800000001", "LOGIN"))).blockingFirst();
        CommonUserInfos.getInstance().setSessionId((String) ((Map<?, ?>) login.getParam()).get("sessionId"));
    }

    @After
    public void stopServer() {
        CommonUserInfos.getInstance().setSessionId(null);
        server.stop();
    }

    /** ManageAllServiceActivity has no caller in the code (its extras come only from createIntent). */
    @Test
    public void choosingMyServicesShowsThemFirstInAllServices() {
        List<Object[]> calls = new ArrayList<>();
        ManageAllServicePresenter manageAll = ManageAllServicePresenter_Factory.create(
                ManageAllServiceModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MedicalServiceContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        manageAll.submitServiceChange(body("serviceId", "basis.app.bjxc.menu.addMyMenus", "menuIds", "M1,M5"));
        await(calls, "showEmptyIndex");

        AllServicePresenter all = AllServicePresenter_Factory.create(
                AllServiceModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(HealthServiceContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        all.loadDataContainer(body("serviceId", "basis.app.bjxc.menu.findAllMenuListNew", "type", "1", "versionInner", "1"));
        assertEquals("[预约挂号, 检查报告]", titles(((DataContainer) await(calls, "showIndexList")[0]).getData().getBASE().get(0).getChildren()));
    }

    /** A screen double: records each view call, and gives the presenters a live lifecycle. */
    @SuppressWarnings("unchecked")
    private static <V> V screen(Class<V> view, List<Object[]> calls) {
        BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.createDefault(ActivityEvent.RESUME);
        return (V) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view, ActivityLifecycleable.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("provideLifecycleSubject")) return lifecycle;
                    if (method.getDeclaringClass() == Object.class) return method.getName().equals("hashCode") ? 0 : null;
                    calls.add(new Object[]{method.getName(), args});
                    return null;
                });
    }

    /** Runs the main looper until the named view call arrives, and takes it off the record. */
    private static Object[] await(List<Object[]> calls, String name) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    calls.remove(call);
                    return (Object[]) call[1];
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + name + " among " + names(calls));
    }

    private static List<String> names(List<Object[]> calls) {
        List<String> out = new ArrayList<>();
        for (Object[] c : calls) out.add(c[0] + (c[1] == null ? "" : java.util.Arrays.toString((Object[]) c[1])));
        return out;
    }

    private static String titles(List<?> menus) {
        List<String> out = new ArrayList<>();
        for (Object m : menus) out.add(((MedicalIndexDTO) m).getTitle());
        return out.toString();
    }

    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
