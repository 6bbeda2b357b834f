package com.taltalio.healthxicheng.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.netease.nimlib.sdk.NIMClient;
import com.taltalio.healthxicheng.mvp.model.config.api.ApiService;
import com.taltalio.healthxicheng.mvp.model.entity.BaseResponseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.HealthServer;

@RunWith(RobolectricTestRunner.class)
public class HealthApplicationTest {
    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void appComponentServesTheUnifyApiFromTheSessionBaseUrl() {
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
        assertSame(RuntimeEnvironment.getApplication(), component.application());
        assertNotNull(component.gson());
        assertNotNull(component.rxErrorHandler());
        assertNotNull(component.imageLoader());
        assertSame(component.appManager(), com.jess.arms.integration.AppManager.getAppManager());

        AppSession.getInstance().setBaseUrl(server.baseUrl());
        Map<String, Object> body = new HashMap<>();
        body.put("serviceId", "portal.app.getPubCodeByType");
        body.put("type", "HOME_PAGE_MSG");
        XBaseResponse answer = component.repositoryManager().obtainRetrofitService(ApiService.class)
                .requestUnifyApiA(body).blockingFirst();

        assertTrue(answer.isSuccess());
        List<?> codes = (List<?>) answer.getParam();
        assertEquals(1, codes.size());
        assertTrue(codes.get(0).toString().contains("电子健康卡已支持全区医院就诊使用"));
    }

    @Test
    public void unifyCallsCarryTheSignedInSession() {
        ApiService service = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(ApiService.class);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        Map<String, Object> body = new HashMap<>();
        body.put("serviceId", "portal.v2account.sendCode");
        body.put("phone", "13800000001");
        assertTrue(service.requestUnifyApiA(body).blockingFirst().isSuccess());
        body = new HashMap<>();
        body.put("serviceId", "portal.v2account.loginByCode");
        body.put("phone", "13800000001");
        body.put("verifyCode", server.services().lastCode("13800000001", "LOGIN"));
        String sessionId = (String) ((Map<?, ?>) service.requestUnifyApiA(body).blockingFirst().getParam()).get("sessionId");

        Map<String, Object> who = new HashMap<>();
        who.put("serviceId", "portal.app.getCurrentUserLoginInfo");
        assertThrows(RuntimeException.class, () -> service.requestUnifyApiN(who).blockingFirst());
        CommonUserInfos.getInstance().setSessionId(sessionId);
        BaseResponseEntity me = service.requestUnifyApiN(who).blockingFirst();
        assertTrue(me.isSuccess());
        assertTrue(String.valueOf(me.getParam()).contains("13800000001"));
    }

    @Test
    public void ihpMarkedCallsGoToTheIhpAddress() throws Exception {
        ApiService service = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().obtainRetrofitService(ApiService.class);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl("http://127.0.0.1:" + freePort());
        try {
            service.queryInquiryDoctor(new HashMap()).blockingFirst();
            fail("the IHP call went to the base address");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ConnectException);
        }

        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
        AppSession.getInstance().setBaseUrl("http://127.0.0.1:" + freePort());
        try {
            service.queryInquiryDoctor(new HashMap()).blockingFirst();
        } catch (RuntimeException e) {
            // no session: the stand-in answers with its re-login code, which the converter raises
            assertTrue(String.valueOf(e), !(e.getCause() instanceof ConnectException));
        }
    }

    @Test
    public void theImClientIsSetUpWithTheVendorPushSettings() {
        assertEquals("华为推送证书", NIMClient.getSDKOptions().mixPushConfig.hwCertificateName);
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
