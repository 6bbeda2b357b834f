package com.taltalio.healthxicheng.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.contract.MessageContract;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.mvp.model.AllServiceModelFactory;
import com.taltalio.healthxicheng.mvp.model.ManageAllServiceModel_Factory;
import com.taltalio.healthxicheng.mvp.model.ManageMySubscriptionModelFactory;
import com.taltalio.healthxicheng.mvp.model.MessageListModelFactory;
import com.taltalio.healthxicheng.mvp.model.MySubscriptionModelFactory;
import com.taltalio.healthxicheng.mvp.model.SearchModel_Factory;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainerMyMenu;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Message;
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
 * The services, subscriptions, search and message presenters with their models, on the app's
 * AppComponent against the server stand-in; the screens' side is a recorder of the view calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndMessagesPresenterTest {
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

    @Test
    public void listsAllServicesSubscribesToTwoThenRemovesOne() {
        List<Object[]> calls = new ArrayList<>();
        AllServicePresenter all = AllServicePresenter_Factory.create(
                AllServiceModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(HealthServiceContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        Map<String, Object> allMenus = body("serviceId", "basis.app.bjxc.menu.findAllMenuListNew", "type", "1", "versionInner", "1");
        all.loadDataContainer(allMenus);
        DataContainer listed = (DataContainer) await(calls, "showIndexList")[0];
        assertEquals("就医服务", listed.getData().getSTYLE().get(0).getTitle());
        assertTrue(titles(listed.getData().getSTYLE().get(0).getChildren()).contains("在线问诊"));
        assertTrue(listed.getData().getBASE().get(0).getChildren().isEmpty());

        ManageAllServicePresenter manageAll = ManageAllServicePresenter_Factory.create(
                ManageAllServiceModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MedicalServiceContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        manageAll.submitServiceChange(body("serviceId", "basis.app.bjxc.menu.addMyMenus", "menuIds", "M1,M5"));
        await(calls, "showEmptyIndex");
        all.loadDataContainer(allMenus);
        assertEquals("[预约挂号, 检查报告]", titles(((DataContainer) await(calls, "showIndexList")[0]).getData().getBASE().get(0).getChildren()));

        MySubscriptionPresenter mine = MySubscriptionPresenterFactory.create(
                MySubscriptionModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MyMenuContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        mine.loadMyMenu(body("serviceId", "basis.app.bjxc.menu.getMyMenu"));
        assertEquals("[预约挂号, 检查报告]", titles(((DataContainerMyMenu) await(calls, "showMyMenu")[0]).getFOCUS()));

        ManageMySubscriptionPresenter manageMine = ManageMySubscriptionPresenter_Factory.create(
                ManageMySubscriptionModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(DataListContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        manageMine.unsubscribe(body("serviceId", "basis.app.bjxc.menu.updateMyMenu", "menuCode", "JCBG", "serviceType", "1"));
        await(calls, "showEmptyData");
        mine.loadMyMenu(body("serviceId", "basis.app.bjxc.menu.getMyMenu"));
        assertEquals("[检查报告]", titles(((DataContainerMyMenu) await(calls, "showMyMenu")[0]).getFOCUS()));
    }

    @Test
    public void findsServicesByKeywordAndNothingForAnUnknownOne() {
        List<Object[]> calls = new ArrayList<>();
        SearchPresenter search = SearchPresenterFactory.create(
                SearchModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MedicalIndexContract.MedicalIndexView.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        search.loadSearchKeywords(body("serviceId", "basis.app.bjxc.menu.listQueryKeyword"));
        assertTrue(((List<?>) await(calls, "showIndexNames")[0]).contains("在线问诊"));

        search.loadMedicalIndexes(body("serviceId", "basis.app.bjxc.menu.queryMenu", "title", "保健", "type", "1", "versionInner", "1"));
        assertEquals("[儿童保健, 孕产保健]", titles((List<?>) await(calls, "showMedicalIndexes")[0]));

        search.loadMedicalIndexes(body("serviceId", "basis.app.bjxc.menu.queryMenu", "title", "火星", "type", "1", "versionInner", "1"));
        assertTrue(((List<?>) await(calls, "showMedicalIndexes")[0]).isEmpty());
    }

    @Test
    public void readingAMessageMarksItRead() {
        List<Object[]> calls = new ArrayList<>();
        MessageListPresenter messages = MessageListPresenter_Factory.create(
                MessageListModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MessageContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        Map<String, Object> page = body("serviceId", "portal.app.getMsgList4xc", "pageNo", "1", "pageSize", "10", "type", "1");
        messages.getMessageList(page);
        Message welcome = ((List<Message>) await(calls, "showMessageList")[0]).get(0);
        assertTrue(welcome.isUnread());

        messages.readMessage(body("serviceId", "portal.app.getSystemInfoDetail", "id", welcome.getId()), welcome);
        assertEquals("欢迎注册", ((Message) await(calls, "showMessageUpdate")[0]).getTitle());
        messages.getMessageList(page);
        assertFalse(((List<Message>) await(calls, "showMessageList")[0]).get(0).isUnread());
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
