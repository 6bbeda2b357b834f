package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HealthServerTest {
    private HealthServer server;

    @Before
    public void setUp() throws Exception {
        server = new HealthServer().start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Map<String, Object> post(String serviceId, Object... kv) throws Exception {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("serviceId", serviceId);
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/ehc-portal-app/app/unifyapi").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        return new Gson().fromJson(out.toString("UTF-8"), Map.class);
    }

    private String signInByCode(String phone) throws Exception {
        assertEquals("000000", post("portal.v2account.sendCode", "phone", phone, "codeType", "LOGIN").get("respCode"));
        Map<String, Object> r = post("portal.v2account.loginByCode", "phone", phone, "verifyCode", server.services().lastCode(phone, "LOGIN"));
        assertEquals("000000", r.get("respCode"));
        return (String) ((Map) r.get("param")).get("sessionId");
    }

    @Test
    public void codeIsAcceptedOnlyAfterItWasSentToThatPhoneAndOnlyOnce() throws Exception {
        assertEquals("999999", post("portal.v2account.loginByCode", "phone", "13800000001", "verifyCode", "123456").get("respCode"));
        post("portal.v2account.sendCode", "phone", "13800000001", "codeType", "LOGIN");
        String code = server.services().lastCode("13800000001", "LOGIN");
        assertEquals("999999", post("portal.v2account.loginByCode", "phone", "13800000002", "verifyCode", code).get("respCode"));
        Map<String, Object> ok = post("portal.v2account.loginByCode", "phone", "13800000001", "verifyCode", code);
        assertEquals("000000", ok.get("respCode"));
        Map user = (Map) ((Map) ok.get("param")).get("userDTO");
        assertEquals("13800000001", user.get("phone"));
        assertEquals("0", user.get("passFlag"));
        assertEquals("999999", post("portal.v2account.loginByCode", "phone", "13800000001", "verifyCode", code).get("respCode"));
    }

    @Test
    public void passwordLoginNeedsTheSetPasswordAndRefusesAWrongOne() throws Exception {
        String session = signInByCode("13900000001");
        assertEquals("050073", post("portal.v2account.setPassword", "password", "abc123", "repassword", "abc123").get("respCode"));
        assertEquals("999999", post("portal.v2account.setPassword", "sessionId", session, "password", "abc123", "repassword", "abc124").get("respCode"));
        assertEquals("000000", post("portal.v2account.setPassword", "sessionId", session, "password", "abc123", "repassword", "abc123").get("respCode"));
        assertEquals("000000", post("portal.app.logout", "sessionId", session).get("respCode"));
        assertEquals("050073", post("portal.app.getCurrentUserLoginInfo", "sessionId", session).get("respCode"));
        assertEquals("999999", post("portal.app.login", "phone", "13900000001", "password", "wrong1").get("respCode"));
        Map<String, Object> ok = post("portal.app.login", "phone", "13900000001", "password", "abc123");
        assertEquals("000000", ok.get("respCode"));
        assertEquals("1", ((Map) ((Map) ok.get("param")).get("userDTO")).get("passFlag"));
    }

    @Test
    public void userServicesNeedTheSessionTokenTheAppSends() throws Exception {
        assertEquals("050073", post("portal.app.getSmsCenter4xc").get("respCode"));
        assertNull(post("portal.app.listUserPreference", "sessionId", "made-up").get("param"));
        String session = signInByCode("13700000001");
        Map center = (Map) post("portal.app.getSmsCenter4xc", "sessionId", session).get("param");
        assertEquals(1.0, center.get("notRead"));
        post("portal.app.updateUserPreference", "sessionId", session, "preferenceKey", "cardUpgrade", "preferenceValue", "true");
        List prefs = (List) post("portal.app.listUserPreference", "sessionId", session, "preferenceKey", "cardUpgrade").get("param");
        assertEquals("true", ((Map) prefs.get(0)).get("preferenceValue"));
        assertNotNull(post("basis.app.bjxc.menu.findMyMenuIndex").get("param"));
    }
}
