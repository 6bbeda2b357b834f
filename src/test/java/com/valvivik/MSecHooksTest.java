package com.valvivik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.koushikdutta.async.http.AsyncHttpGet;
import com.sun.net.httpserver.HttpServer;
import com.valvivik.net.URL;
import com.valvivik.net.asynchttp.PDefaultHttpClient;
import com.valvivik.net.flutter.FlutterProxy;
import com.valvivik.net.okhttp3.TNInterceptor;
import com.valvivik.net.okhttp3.TSInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import msec.MSecLibrary;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MSecHooksTest {
    private HttpServer server;
    private String base;
    private volatile String token;
    private volatile byte[] body;

    /** Records the SDK header and the body; /sealed answers a sealed echo, anything else plain text. */
    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            token = exchange.getRequestHeaders().getFirst("X-MSec-Token");
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            byte[] reply;
            if (path.startsWith("/sealed")) {
                byte[] plain = MSecLibrary.open(body);
                reply = MSecLibrary.seal(("echo:" + new String(plain, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                exchange.getResponseHeaders().add("X-MSec-Token", "ok-" + plain.length);
            } else {
                reply = "plain".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MSecClient.initSDK(RuntimeEnvironment.getApplication());
        MSecLibrary.protectHost("127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static byte[] text(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) ('a' + i % 26);
        }
        return data;
    }

    private void assertSealedRequest(String url, byte[] sent) {
        assertTrue(MSecLibrary.verifyRequestHeader(token, url));
        assertEquals(sent.length + (sent.length / 8192 + (sent.length % 8192 > 0 ? 1 : 0)) * 46, body.length);
        assertArrayEquals(sent, MSecLibrary.open(body));
    }

    @Test
    public void okHttpRequestsCarryTheHeaderAndSealedBodies() throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TSInterceptor()).build();
        for (int size : new int[]{300, 30000}) {
            byte[] sent = text(size);
            String url = base + "/sealed/ok" + size;
            try (Response response = client.newCall(new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("text/plain"), sent)).build()).execute()) {
                assertSealedRequest(url, sent);
                assertEquals("echo:" + new String(sent, StandardCharsets.US_ASCII), response.body().string());
                assertEquals("ok-" + size, MSecLibrary.lastResponseHeader());
            }
        }

        OkHttpClient plain = new OkHttpClient.Builder().addInterceptor(new TNInterceptor()).build();
        try (Response response = plain.newCall(new Request.Builder().url(base + "/open?q=1").build()).execute()) {
            assertEquals("plain", response.body().string());
            assertTrue(MSecLibrary.verifyRequestHeader(token, base + "/open?q=1"));
            assertEquals("", MSecLibrary.lastResponseHeader());
        }
    }

    @Test
    public void urlConnectionsAreWrapped() throws Exception {
        byte[] sent = text(20000);
        String url = base + "/sealed/url";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(sent);
        }
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(reply);
        }
        assertSealedRequest(url, sent);
        assertEquals("echo:" + new String(sent, StandardCharsets.US_ASCII), reply.toString("US-ASCII"));
        assertEquals("ok-20000", MSecLibrary.lastResponseHeader());
    }

    @Test
    public void httpClientEntitiesAreSealed() throws Exception {
        byte[] sent = text(9000);
        String url = base + "/sealed/msebera";
        cz.msebera.android.httpclient.client.methods.HttpPost post =
                new cz.msebera.android.httpclient.client.methods.HttpPost(url);
        post.setEntity(new cz.msebera.android.httpclient.entity.ByteArrayEntity(sent));
        PDefaultHttpClient msebera = new PDefaultHttpClient(null, null);
        cz.msebera.android.httpclient.HttpResponse response = msebera.execute(post);
        assertSealedRequest(url, sent);
        assertEquals("echo:" + new String(sent, StandardCharsets.US_ASCII),
                cz.msebera.android.httpclient.util.EntityUtils.toString(response.getEntity()));

        url = base + "/sealed/apache";
        org.apache.http.client.methods.HttpPost apachePost = new org.apache.http.client.methods.HttpPost(url);
        apachePost.setEntity(new org.apache.http.entity.ByteArrayEntity(sent));
        com.valvivik.net.httpclient.AbstractHttpClient apache = new com.valvivik.net.httpclient.AbstractHttpClient(
                new org.apache.http.impl.client.DefaultHttpClient()) {
        };
        org.apache.http.HttpResponse apacheResponse = apache.execute(apachePost);
        assertSealedRequest(url, sent);
        assertEquals("echo:" + new String(sent, StandardCharsets.US_ASCII),
                org.apache.http.util.EntityUtils.toString(apacheResponse.getEntity()));
    }

    @Test
    public void androidAsyncRequestsGetTheHeader() throws Exception {
        AsyncServerHook.installHooks();
        com.koushikdutta.async.http.AsyncHttpClient client = com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance();
        AsyncServerHook.addMiddleware(client);
        AsyncServerHook.addMiddleware(client);
        int hooks = 0;
        for (Object middleware : client.getMiddleware()) {
            hooks += middleware instanceof HeaderInjectMiddleware ? 1 : 0;
        }
        assertEquals(1, hooks);
        String url = base + "/open/async";
        assertEquals("plain", client.executeString(new AsyncHttpGet(url), null).get(10, TimeUnit.SECONDS));
        assertTrue(MSecLibrary.verifyRequestHeader(token, url));
    }

    @Test
    public void flutterCallsGetTheHeaderAndSealBodies() {
        Map<String, Object> result = new HashMap<>();
        MethodChannel.Result reply = new MethodChannel.Result() {
            public void success(Object value) {
                result.put("value", value);
            }

            public void error(String code, String message, Object details) {
                result.put("value", code);
            }

            public void notImplemented() {
                result.put("value", "not implemented");
            }
        };
        String url = base + "/sealed/flutter";
        Map<String, Object> args = new HashMap<>();
        args.put("a", url);
        FlutterProxy.onMethodCall(new MethodCall("a", args), reply);
        String header = (String) result.get("value");
        assertTrue(header.startsWith("1X-MSec-Token:"));
        assertTrue(MSecLibrary.verifyRequestHeader(header.substring("1X-MSec-Token:".length()), url));

        args.put("b", "hello".getBytes(StandardCharsets.UTF_8));
        FlutterProxy.onMethodCall(new MethodCall("d", args), reply);
        byte[] sealed = (byte[]) result.get("value");
        assertEquals(5 + 46, sealed.length);
        args.put("b", sealed);
        FlutterProxy.onMethodCall(new MethodCall("c", args), reply);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), (byte[]) result.get("value"));

        FlutterProxy.onMethodCall(new MethodCall("z", args), reply);
        assertEquals("not implemented", result.get("value"));
    }
}
