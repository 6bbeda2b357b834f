package com.taltalio.healthxicheng.mvp.presenter;

import static com.taltalio.healthxicheng.mvp.presenter.NetHospitalAndBillsPresenterTest.await;
import static com.taltalio.healthxicheng.mvp.presenter.NetHospitalAndBillsPresenterTest.body;
import static com.taltalio.healthxicheng.mvp.presenter.NetHospitalAndBillsPresenterTest.screen;
import static org.junit.Assert.assertEquals;


import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.AllServiceModelFactory;
import com.taltalio.healthxicheng.mvp.model.ManageAllServiceModel_Factory;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    private static String titles(List<?> menus) {
        List<String> out = new ArrayList<>();
        for (Object m : menus) out.add(((MedicalIndexDTO) m).getTitle());
        return out.toString();
    }
}
