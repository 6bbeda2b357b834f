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
        assertEquals("050073", post("portal.app.listUserPreference", "sessionId", "made-up").get("respCode"));
        String session = signInByCode("13700000001");
        Map center = (Map) post("portal.app.getSmsCenter4xc", "sessionId", session).get("param");
        assertEquals(1.0, center.get("notRead"));
        post("portal.app.updateUserPreference", "sessionId", session, "preferenceKey", "cardUpgrade", "preferenceValue", "true");
        List prefs = (List) post("portal.app.listUserPreference", "sessionId", session, "preferenceKey", "cardUpgrade").get("param");
        assertEquals("true", ((Map) prefs.get(0)).get("preferenceValue"));
        assertNotNull(post("basis.app.bjxc.menu.findMyMenuIndex").get("param"));
    }

    @Test
    public void subscribedMenusShowInMyMenusAndUnknownOnesAreRefused() throws Exception {
        String session = signInByCode("13600000001");
        assertEquals("999999", post("basis.app.bjxc.menu.addMyMenus", "sessionId", session, "menuIds", "M1,NOPE").get("respCode"));
        assertEquals("000000", post("basis.app.bjxc.menu.addMyMenus", "sessionId", session, "menuIds", "M1,M4").get("respCode"));
        List mine = (List) ((Map) ((Map) post("basis.app.bjxc.menu.findMyMenuIndex", "sessionId", session).get("param")).get("data")).get("children");
        assertEquals(2, mine.size());
        assertEquals("ZDJF", ((Map) mine.get(1)).get("menuCode"));
        post("basis.app.bjxc.menu.updateMyMenu", "sessionId", session, "menuCode", "ZDJF", "serviceType", "FOCUS");
        List focus = (List) ((Map) post("basis.app.bjxc.menu.getMyMenu", "sessionId", session).get("param")).get("FOCUS");
        assertEquals(1, focus.size());
    }

    @Test
    public void cardExistsOnlyAfterVerificationAndItsCodeRecordsUse() throws Exception {
        String session = signInByCode("13500000001");
        assertEquals("999999", post("portal.app.ehcQrcode", "sessionId", session).get("respCode"));
        assertEquals("999999", post("portal.app.selfInputEhc", "sessionId", session, "name", "王芳", "idNo", "110101199003070000").get("respCode"));
        assertEquals("000000", post("portal.app.selfInputEhc", "sessionId", session, "name", "王芳", "idNo", "11010119900307002X").get("respCode"));
        String code = (String) ((Map) post("portal.app.ehcQrcode", "sessionId", session).get("param")).get("qrcode");
        assertEquals("00", ((Map) post("portal.app.getCardRecordByCode", "sessionId", session, "code", code).get("param")).get("alertType"));
        server.services().scanCode(code, "社区卫生服务中心", "挂号窗口");
        assertEquals("01", ((Map) post("portal.app.getCardRecordByCode", "sessionId", session, "code", code).get("param")).get("alertType"));
        List months = (List) post("portal.app.getCardRecordList", "sessionId", session).get("param");
        assertEquals(1, ((List) ((Map) months.get(0)).get("cardRecords")).size());
    }

    @Test
    public void encryptedAnswerCarriesTheParamAsAesData() throws Exception {
        server.encrypt = true;
        Map<String, Object> r = post("portal.app.latestPackage", "platform", "android");
        assertNull(r.get("param"));
        assertEquals("AES", r.get("encryptType"));
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(server.aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        String plain = new String(c.doFinal(java.util.Base64.getDecoder().decode((String) r.get("encryptData"))), StandardCharsets.UTF_8);
        assertEquals("2", new Gson().fromJson(plain, Map.class).get("versionCode"));
    }

    @Test
    public void feedbackNeedsTextAndShowsItsUploadedPicture() throws Exception {
        String session = signInByCode("13400000001");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/basis-app/file/uploads").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream os = c.getOutputStream()) {
            os.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\nPNGDATA\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        Map up = (Map) new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), Map.class).get("param");
        String id = (String) up.get("tmpfileid");
        assertEquals("999999", post("basis.app.extAddFeedback", "sessionId", session, "content", "", "tmpfileids", id).get("respCode"));
        assertEquals("000000", post("basis.app.extAddFeedback", "sessionId", session, "content", "无法预约", "tmpfileids", id).get("respCode"));
        Map fb = (Map) ((List) post("basis.app.listFeedback", "sessionId", session).get("param")).get(0);
        String img = (String) ((List) fb.get("imgs")).get(0);
        assertEquals("PNGDATA", new String(new URL(img).openStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
