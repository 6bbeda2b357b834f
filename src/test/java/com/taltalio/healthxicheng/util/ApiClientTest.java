package com.taltalio.healthxicheng.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetor.mylibrary.f.OkHttpUtil;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.drabetor.mylibrary.net.callback.ResponseParser;
import com.drabetor.mylibrary.net.config.AppSession;
import com.google.gson.Gson;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final ResponseParser gsonParser = new ResponseParser() {
        @Override
        public <T> T parse(String response, Type typeOfT) {
            return new Gson().fromJson(response, typeOfT);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            received.set(body.toString("UTF-8"));
            byte[] reply = "{\"respCode\":\"000000\",\"respMsg\":\"成功\",\"param\":{\"versionCode\":\"13\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        OkHttpUtil.init(app);
        AppContextHolder.init(app, false);
        AppConfig.setAppId("app1");
        AppConfig.setAppKey("ehc-standin-key1");
        AppConfig.encryptEnabled = false;
        AppSession.getInstance().setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsASignedUnifyRequestAndParsesTheEnvelope() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("empty", "");
        AtomicReference<XBaseResponse> result = new AtomicReference<>();
        ApiClient.requestService("portal.app.latestPackage", params, new ResponseCallback<XBaseResponse>(gsonParser) {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                result.set(response);
            }
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(result.get().isSuccess());
        assertEquals("13", ((Map) result.get().getParam()).get("versionCode"));
        JSONObject body = JSON.parseObject(received.get());
        assertEquals("portal.app.latestPackage", body.getString("serviceId"));
        assertEquals("app1", body.getString("appId"));
        assertEquals("android", body.getString("platform"));
        assertTrue(!body.containsKey("empty"));
        String sign = body.getString("sign");
        body.remove("sign");
        assertEquals(AppConfig.sign(body), sign);
        assertEquals(2, params.size());
        assertEquals("", params.get("empty"));
    }

    @Test
    public void reportsAMissingBaseUrlWithoutSending() {
        AppSession.getInstance().setBaseUrl(null);
        AtomicReference<String> error = new AtomicReference<>();
        ApiClient.requestService("portal.app.latestPackage", null, new ResponseCallback<XBaseResponse>(gsonParser) {
            @Override
            public void onError(Call call, Exception e, int id) {
                error.set(e.getMessage());
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                throw new AssertionError("no response expected");
            }
        });
        assertEquals("连接地址错误", error.get());
        assertNull(received.get());
    }

    @Test
    public void anFtpDownloadWhoseLoginIsRefusedClosesItsConnection() throws Exception {
        try (ServerSocket ftp = new ServerSocket(0)) {
            AtomicReference<String> error = new AtomicReference<>();
            ApiClient.downloadFtpFile(Uri.parse("ftp://127.0.0.1:" + ftp.getLocalPort() + "/"), new ApiClient.StreamCallback() {
                @Override
                public void onSuccess(InputStream inputStream) {
                }

                @Override
                public void onError(String message) {
                    error.set(message);
                }
            });
            Socket control = ftp.accept();
            control.setSoTimeout(5000);
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = control.getOutputStream();
            out.write("220 ready\r\n".getBytes(StandardCharsets.UTF_8));
            in.readLine(); // USER
            out.write("331 password\r\n".getBytes(StandardCharsets.UTF_8));
            in.readLine(); // PASS
            out.write("530 refused\r\n".getBytes(StandardCharsets.UTF_8));
            assertNull(in.readLine());
            assertEquals("加载失败", error.get());
        }
    }
}
