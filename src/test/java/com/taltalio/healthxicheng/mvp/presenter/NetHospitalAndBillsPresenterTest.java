package com.taltalio.healthxicheng.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.mvp.model.CheckModel_Factory;
import com.taltalio.healthxicheng.mvp.model.DoctorModelFactory;
import com.taltalio.healthxicheng.mvp.model.FollowDoctorModel_Factory;
import com.taltalio.healthxicheng.mvp.model.WaittingModelFactory;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.Check;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalGuideDTO;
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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.HealthServer;

/**
 * The net hospital (doctors, followed doctors, consult queue) and bill presenters with their models,
 * on the app's AppComponent against the server stand-in; the screens' side records the view calls.
 */
@RunWith(RobolectricTestRunner.class)
public class NetHospitalAndBillsPresenterTest {
    private HealthServer server;
    private AppComponent app;
    private String ihpSession;

    @Before
    public void signIn() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
        app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        ApiService api = app.repositoryManager().obtainRetrofitService(ApiService.class);
        api.requestUnifyApiA(body("serviceId", "portal.v2account.sendCode", "phone", "13800000001", "codeType", "LOGIN")).blockingFirst();
        XBaseResponse login = api.requestUnifyApiA(body("serviceId", "portal.v2account.loginByCode", "phone", "13800000001",
                "verifyCode", server.services().lastCode("13800000001", "LOGIN"))).blockingFirst();
        CommonUserInfos.getInstance().setSessionId((String) ((Map<?, ?>) login.getParam()).get("sessionId"));
        XBaseResponse ihp = api.requestUnifyApiA(body("serviceId", "portal.app.appIhpService.loginToIhpNew")).blockingFirst();
        ihpSession = (String) ((Map<?, ?>) ihp.getParam()).get("ihpSessionId");
    }

    @After
    public void stopServer() {
        CommonUserInfos.getInstance().setSessionId(null);
        server.stop();
    }

    @Test
    public void followedDoctorShowsInTheFollowList() throws Exception {
        List<Object[]> calls = new ArrayList<>();
        DoctorPresenter doctors = DoctorPresenterFactory.create(
                DoctorModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(DoctorListContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        doctors.loadDoctors(body("pageNo", "1", "rows", "10", "sessionId", ihpSession, "termType", "ANDROID"));
        List<DoctorResponseEntity.DoctorEntity> listed = (List<DoctorResponseEntity.DoctorEntity>) await(calls, "showDoctorList")[0];
        assertEquals("张明", listed.get(0).getDoctorName());

        FollowDoctorPresenter follows = FollowDoctorPresenterFactory.create(
                FollowDoctorModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(DoctorContract.DoctorView.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        Map<String, Object> page = body("pageNo", "1", "rows", "10", "sessionId", ihpSession);
        follows.loadFollowDoctors(page);
        assertTrue(((List<?>) await(calls, "showDoctors")[0]).isEmpty());

        // the doctor's detail page follows through the IHP gateway
        String followed = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/ihp-gateway/api/hospInfo/followDoctor")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"doctorId\":\"" + listed.get(0).getDoctorId() + "\",\"sessionId\":\"" + ihpSession + "\"}"))
                .build()).execute().body().string();
        assertTrue(followed, followed.contains("000000"));

        follows.loadFollowDoctors(page);
        List<DoctorResponseEntity.DoctorEntity> mine = (List<DoctorResponseEntity.DoctorEntity>) await(calls, "showDoctors")[0];
        assertEquals(1, mine.size());
        assertEquals("张明", mine.get(0).getDoctorName());
    }

    @Test
    public void billListOfTheChosenHospitalByChargeType() {
        server.services().addBill("13800000001", "H001", "门诊充值", 50.0, "01");
        server.services().addBill("13800000001", "H001", "住院押金", 800.0, "02");
        server.services().addBill("13800000001", "H002", "门诊充值", 20.0, "01");
        List<Object[]> calls = new ArrayList<>();
        CheckPresenter bills = CheckPresenter_Factory.create(
                CheckModel_Factory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(MedicalGuideContract.View2.class, calls), app::rxErrorHandler, app::application,
                app::imageLoader, app::appManager).get();
        bills.loadMedicalGuides(body("serviceId", "app.findMedicalGuideApp"));
        List<MedicalGuideDTO> hospitals = (List<MedicalGuideDTO>) await(calls, "showGuideList")[0];
        assertEquals("H001", hospitals.get(0).getMerchId());

        Map<String, Object> query = body("serviceId", "portal.app.latestPackage", "pageNo", "1", "pageSize", "10",
                "merchId", hospitals.get(0).getMerchId(), "chargeType", "");
        bills.loadCheckList(query);
        List<Check> all = (List<Check>) await(calls, "showCheckList")[0];
        assertEquals(2, all.size());
        assertTrue(all.get(0).getOrderTime().matches("\\d{14}"));

        query.put("chargeType", "02");
        bills.loadCheckList(query);
        List<Check> inpatient = (List<Check>) await(calls, "showCheckList")[0];
        assertEquals(1, inpatient.size());
        assertEquals("住院押金", inpatient.get(0).getOrderName());
    }

    @Test
    public void bookedVideoConsultWaitsInTheQueue() {
        server.services().bookConsult("13800000001", "DR002");
        List<Object[]> calls = new ArrayList<>();
        WaittingPresenter queue = WaittingPresenterFactory.create(
                WaittingModelFactory.create(app::repositoryManager, app::gson, app::application)::get,
                () -> screen(WaitingConsultContract.WaitingConsultView.class, calls), app::rxErrorHandler,
                app::application, app::imageLoader, app::appManager).get();
        queue.loadWaittingList(body("pageNo", "1", "rows", "10", "status", "01", "sessionId", ihpSession));
        Object[] shown = await(calls, "showWaitingConsults");
        assertEquals(1, ((List<?>) shown[0]).size());
    }

    /** A screen double: records each view call, and gives the presenters a live lifecycle. */
    @SuppressWarnings("unchecked")
    static <V> V screen(Class<V> view, List<Object[]> calls) {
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
    static Object[] await(List<Object[]> calls, String name) {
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
        List<String> seen = new ArrayList<>();
        for (Object[] c : calls) seen.add(c[0] + (c[1] == null ? "" : java.util.Arrays.toString((Object[]) c[1])));
        throw new AssertionError("no " + name + " among " + seen);
    }

    static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
