package server;

import static server.HealthServer.FAIL;
import static server.HealthServer.RELOGIN;
import static server.HealthServer.m;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import server.HealthServer.Fail;
import server.HealthServer.Req;

/**
 * Stand-in backend state and services (not the real service): accounts, SMS codes, sessions,
 * cards, menus, messages, articles, FAQs, feedback, versions, doctors and orders in memory, one
 * method per serviceId. Seed data is plain data held here; every answer is computed from the
 * request and this state.
 */
public class Services {
    final HealthServer server;
    final Map<String, Function<Req, Object>> table = new LinkedHashMap<>();

    // ---- state ----
    final Map<String, Account> accounts = new ConcurrentHashMap<>();      // by phone
    final Map<String, String> codes = new ConcurrentHashMap<>();          // phone|type -> code
    final Map<String, Account> sessions = new ConcurrentHashMap<>();      // sessionId or tokenLogin -> account
    final Map<String, Account> ihpSessions = new ConcurrentHashMap<>();
    final Map<String, Object[]> grants = new ConcurrentHashMap<>();       // one-time token -> {account, action}
    final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    final List<Object> events = new ArrayList<>();
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    final List<Map<String, Object>> dictionary = new ArrayList<>();
    final List<Map<String, Object>> menus = new ArrayList<>();
    final List<Map<String, Object>> versions = new ArrayList<>();
    final List<Map<String, Object>> articles = new ArrayList<>();
    final List<Map<String, Object>> faqCategories = new ArrayList<>();
    final List<Map<String, Object>> faqs = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    /** The inquiry server's doctors: one store for the net hospital's lists and the inquiry screens. */
    final List<Map<String, Object>> doctors;
    final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    final List<String> keywords = new ArrayList<>();
    long nextId = 1000;

    /** An uploaded file, served again under /files/{id}. */
    static class StoredFile {
        final String id, name, type;
        final byte[] bytes;

        StoredFile(String id, String name, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.bytes = bytes;
            String n = name.toLowerCase(Locale.ROOT);
            this.type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
    }

    /** A person holding a card: the user's own or a family member's. */
    static class Card {
        long id;
        String name, idNo, sex, birthday, phone, ehcId, ehcNo, relation;
        final List<Map<String, Object>> records = new ArrayList<>();
    }

    static class Account {
        long id;
        String phone, password, icon, tags = "", status = "01";
        String certLevel, name, idNo;
        final List<Card> cards = new ArrayList<>();
        Card current;
        final Map<String, String> prefs = new LinkedHashMap<>();
        final Map<String, Set<String>> myMenus = new LinkedHashMap<>();   // FOCUS / FAMILY / HOME -> menu codes
        final List<String> usage = new ArrayList<>();
        final Set<String> fingerprintDevices = new LinkedHashSet<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, Object> pendingFace = new LinkedHashMap<>();
        String doctorStatus = "0", doctorId;
        boolean surveyDone;
        final List<Map<String, Object>> consults = new ArrayList<>();
    }

    static class Feedback {
        long id;
        long userId;
        String userName, feedType, content, phone, createTime, replyStatus = "0";
        List<String> imgs;
        boolean unread;
        final List<Map<String, Object>> replies = new ArrayList<>();
    }

    Services(HealthServer server) {
        this.server = server;
        this.doctors = server.inquiry.doctors;
        register();
        Seed.fill(this);
    }

    private void register() {
        // start screens
        table.put("portal.app.behaviorEventUpload", this::behaviorEventUpload);
        table.put("portal.app.getPubCodeByType", this::getPubCodeByType);
        table.put("portal.app.latestPackage", this::latestPackage);
        table.put("portal.app.saveDeviceInfo", this::saveDeviceInfo);
        table.put("portal.app.appIhpService.loginToIhpNew", this::loginToIhpNew);
        table.put("portal.app.appIhpService.findFamilyDoctor", this::findFamilyDoctor);
        table.put("portal.app.getSmsCenter4xc", this::getSmsCenter4xc);
        table.put("basis.app.bjxc.menu.findMyMenuIndex", this::findMyMenuIndex);
        table.put("basis.app.bjxc.getTopList", this::getTopList);
        table.put("basis.app.bjxc.menu.listCustomIndex", this::listCustomIndex);
        table.put("portal.app.getHealthInfoHome", this::getHealthInfoHome);
        table.put("portal.app.appIhpService.queryFamilyDoctorInfo", this::queryFamilyDoctorInfo);
        table.put("portal.app.queryOrgMappingInfo", this::queryOrgMappingInfo);
        table.put("portal.app.listUserPreference", this::listUserPreference);
        table.put("portal.app.updateUserPreference", this::updateUserPreference);
        // account
        table.put("portal.v2account.sendCode", this::sendCode);
        table.put("portal.v2account.loginByCode", this::loginByCode);
        table.put("portal.app.login", this::login);
        table.put("portal.app.deviceInfoLogin", this::deviceInfoLogin);
        table.put("portal.app.logout", this::logout);
        table.put("portal.v2account.setPassword", this::setPassword);
        table.put("portal.account.sendValidCodeByForgot", this::sendValidCodeByForgot);
        table.put("portal.account.confirmForgotPassValidCode", this::confirmForgotPassValidCode);
        table.put("portal.account.resetPass", this::resetPass);
        table.put("portal.app.getCurrentUserLoginInfo", this::getCurrentUserLoginInfo);
        table.put("portal.app.updateUserIcon", this::updateUserIcon);
        table.put("portal.account.confirmPhoneResetValidCode", this::confirmPhoneResetValidCode);
        table.put("portal.app.validPassword", this::validPassword);
        table.put("portal.app.sendValidCode4ModifyPhone", this::sendValidCode4ModifyPhone);
        table.put("portal.app.confirmModifyPhone", this::confirmModifyPhone);
        table.put("portal.app.logoutEhc", this::logoutEhc);
        table.put("portal.account.cancelAccount", this::cancelAccount);
        table.put("portal.app.sendUserSurvey", this::sendUserSurvey);
        table.put("portal.app.setFingerprintDeviceInfo", this::setFingerprintDeviceInfo);
        table.put("portal.app.addCallRecord", this::addCallRecord);
        // services, subscriptions, search, messages, articles
        table.put("basis.app.bjxc.menu.findAllMenuListNew", this::findAllMenuListNew);
        table.put("basis.app.bjxc.menu.findMyMenu", this::findMyMenu);
        table.put("basis.app.bjxc.menu.addMyMenus", this::addMyMenus);
        table.put("basis.app.bjxc.menu.getMyMenu", this::getMyMenu);
        table.put("basis.app.bjxc.menu.updateMyMenu", this::updateMyMenu);
        table.put("portal.app.getMyUsageRecord", this::getMyUsageRecord);
        table.put("basis.app.bjxc.menu.queryMenu", this::queryMenu);
        table.put("basis.app.bjxc.menu.listQueryKeyword", this::listQueryKeyword);
        table.put("portal.app.updateNotRead", this::updateNotRead);
        table.put("portal.app.getMsgList4xc", this::getMsgList4xc);
        table.put("portal.app.getSystemInfoDetail", this::getSystemInfoDetail);
        table.put("portal.app.findHealthInfo", this::findHealthInfo);
        table.put("portal.app.getHealthInfo", this::getHealthInfo);
        // help, feedback, versions
        table.put("basis.app.faqCategory", this::faqCategory);
        table.put("basis.app.faqList", this::faqList);
        table.put("basis.app.listFeedback", this::listFeedback);
        table.put("basis.app.showFeedbackDetails", this::showFeedbackDetails);
        table.put("basis.app.extAddFeedback", this::extAddFeedback);
        table.put("basis.app.replyAdd", this::replyAdd);
        table.put("portal.app.listAppVersion", this::listAppVersion);
        table.put("portal.app.getAppVersionDetail", this::getAppVersionDetail);
        // real name and card
        table.put("portal.app.ocrIdVerify", this::ocrIdVerify);
        table.put("portal.app.aliFaceCertify", this::aliFaceCertify);
        table.put("portal.app.aliFaceCertifyResult", this::aliFaceCertifyResult);
        table.put("portal.app.authenticationMethodSelect", this::authenticationMethodSelect);
        table.put("portal.app.selfInputEhc", this::selfInputEhc);
        table.put("portal.app.getCardRecordByCode", this::getCardRecordByCode);
        table.put("portal.app.ehcQrcode", this::ehcQrcode);
        table.put("portal.family.getFamilyNew", this::getFamilyNew);
        table.put("portal.app.getHealthStatus", this::getHealthStatus);
        table.put("portal.app.changeEhcCard", this::changeEhcCard);
        table.put("portal.app.getCardRecordList", this::getCardRecordList);
        table.put("portal.app.cityHealthCheckUrl", this::cityHealthCheckUrl);
        table.put("portal.app.getLastSurveyInfo", this::getLastSurveyInfo);
        table.put("portal.app.applySurvey", this::applySurvey);
        // net hospital, bills, prescriptions
        table.put("/ihp-gateway/api/consult/queryInquiryDoctor", this::queryInquiryDoctor);
        table.put("/ihp-gateway/api/user/follow/doctors", this::followDoctors);
        table.put("/ihp-gateway/api/hospInfo/followDoctor", this::followDoctor);
        table.put("/ihp-gateway/api/consult/getResConsultList", this::getResConsultList);
        table.put("app.findMedicalGuideApp", this::findMedicalGuideApp);
        table.put("hos.order.main.payOrderInfo", this::payOrderInfo);
        table.put("hos.order.main.queryOrderPayState", this::queryOrderPayState);
        // uploads
        table.put("/ehc-portal-app/file/uploadFile", this::uploadFile);
        table.put("/basis-app/file/uploads", this::uploadFiles);
    }

    /** Picks the service by path (uploads, IHP, prescriptions) or by the body's serviceId. */
    Object call(Req req) {
        Function<Req, Object> f = null;
        for (Map.Entry<String, Function<Req, Object>> e : table.entrySet()) {
            if (e.getKey().startsWith("/") && req.path.endsWith(e.getKey())) f = e.getValue();
        }
        String id = req.s("serviceId").isEmpty() ? req.s("method") : req.s("serviceId");
        if (f == null) f = table.get(id);
        if (f == null) throw new Fail(FAIL, "未知服务: " + (id.isEmpty() ? req.path : id));
        synchronized (this) {
            return f.apply(req);
        }
    }

    /** HTML pages the web views open; null when the path is none of them. */
    String page(String path, String query) {
        if (path.startsWith("/pay/qr")) {
            Map<String, Object> o = orders.get(query == null ? "" : query.replace("chargeNo=", "").split("&")[0]);
            if (o == null) return null;
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h1>订单 " + o.get("orderId")
                    + "</h1><p>" + (Boolean.TRUE.equals(o.get("paid")) ? "已支付" : "待支付") + "</p></body></html>";
        }
        if (!path.startsWith("/ehc-portal-web/") && !path.startsWith("/rhin/") && !path.startsWith("/ihp/")) return null;
        Map<String, Object> param = new LinkedHashMap<>();
        String method = null;
        for (String kv : query == null ? new String[0] : query.split("&")) {
            String[] p = kv.split("=", 2);
            String v = p.length > 1 ? java.net.URLDecoder.decode(p[1], java.nio.charset.StandardCharsets.UTF_8) : "";
            if ("bridge".equals(p[0])) method = v; else param.put(p[0], v);
        }
        String call = method == null ? "" : "<script>function go(){WebViewJavascriptBridge.callHandler('YHJavaScriptCallHandler',"
                + "JSON.stringify(" + server.gson.toJson(m("method", method, "param", param)) + "),function(r){});}"
                + "if(window.WebViewJavascriptBridge){go();}else{document.addEventListener('WebViewJavascriptBridgeReady',go,false);}</script>";
        // the net hospital's home page: buttons that call the bridge when tapped
        StringBuilder buttons = new StringBuilder();
        if (path.contains("/ihp/")) {
            buttons.append("<script>function call(b){WebViewJavascriptBridge.callHandler('YHJavaScriptCallHandler',"
                    + "b.getAttribute('data-bridge'),function(r){});}</script>");
            String[][] actions = {{"doctorManage", "我的医生"}, {"videoConsult", "视频咨询"}};
            for (String[] a : actions) {
                buttons.append("<button data-bridge='").append(server.gson.toJson(m("method", a[0], "param", new LinkedHashMap<>())))
                        .append("' onclick=\"call(this)\">").append(a[1]).append("</button>");
            }
            // the signed-in user's unpaid prescriptions, each with its pay button
            Account a = ihpSessions.get(param.containsKey("sessionId") ? (String) param.get("sessionId") : "");
            for (Map<String, Object> p : a == null ? new ArrayList<Map<String, Object>>() : prescriptions.getOrDefault(a.phone, new ArrayList<>())) {
                if (Boolean.TRUE.equals(p.get("paid"))) continue;
                Map<String, Object> pay = new LinkedHashMap<>(p);
                pay.remove("paid");
                pay.put("payType", server.pay.checkoutChannels());
                pay.put("returnUrl", server.baseUrl() + path);
                buttons.append("<p>处方 ").append(p.get("orderNo")).append(" ").append(p.get("totalFee")).append("元</p><button data-bridge='")
                        .append(server.gson.toJson(m("method", "gotoPrescriptionPay", "param", pay)))
                        .append("' onclick=\"call(this)\">去支付</button>");
            }
            buttons.append(server.inquiry.chatButtons(String.valueOf(param.get("sessionId"))));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                + "</h1>" + buttons + call + "</body></html>";
    }

    // ---- helpers ----
    Account user(Req req) {
        Account a = sessions.get(req.token());
        if (a == null) throw new Fail(RELOGIN, "登录已失效，请重新登录");
        return a;
    }

    Account userOrNull(Req req) {
        return sessions.get(req.token());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The yyyyMMddHHmmss time that the feedback and version screens read. */
    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    static void require(boolean ok, String msg) {
        if (!ok) throw new Fail(FAIL, msg);
    }

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    long id() {
        return ++nextId;
    }

    static Set<String> tags(String userTypeList) {
        return new LinkedHashSet<>(Arrays.asList(userTypeList.split("[,;\\s]+")));
    }

    /** Menus visible to these user tags: those without a userType, or whose userType is a tag. */
    List<Map<String, Object>> visible(Collection<Map<String, Object>> items, String userTypeList) {
        Set<String> tags = tags(userTypeList);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : items) {
            Object t = it.get("userType");
            if (t == null || tags.contains(t)) out.add(it);
        }
        return out;
    }

    Map<String, Object> menu(String code) {
        for (Map<String, Object> it : menus) {
            if (code.equals(it.get("menuCode")) || code.equals(it.get("menuId"))) return it;
        }
        return null;
    }

    List<Map<String, Object>> menusOf(Collection<String> codes) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String c : codes) {
            Map<String, Object> it = menu(c);
            if (it != null) out.add(it);
        }
        return out;
    }

    void message(Account a, String type, String title, String content) {
        a.messages.add(0, m("id", String.valueOf(id()), "type", type, "title", title, "content", content,
                "createTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()), "unread", true));
    }

    Map<String, Object> uppToken(Account a, String action) {
        String token = server.newToken();
        grants.put(token, new Object[]{a, action});
        return m("token", token, "traceNo", String.valueOf(id()), "operTime", now());
    }

    Account grant(String token, String action) {
        Object[] g = grants.remove(token);
        require(g != null && action.equals(g[1]), "操作已超时，请重新验证");
        return (Account) g[0];
    }

    /** Checks and uses up the code last sent to this phone for this purpose. */
    void checkCode(String phone, String type, String code) {
        String sent = codes.get(phone + "|" + type);
        require(sent != null, "请先获取验证码");
        require(sent.equals(code), "验证码错误");
        codes.remove(phone + "|" + type);
    }

    String sendCodeTo(String phone, String type) {
        require(validPhone(phone), "请输入正确的手机号");
        String code = server.newCode();
        codes.put(phone + "|" + type, code);
        System.out.println("[sms] " + phone + " " + type + " code " + code);
        return code;
    }

    /** The code last sent to a phone for a purpose (LOGIN, PHONE_RESET, DELETE, FORGOT, MODIFY_PHONE), as the SMS would carry it. */
    public String lastCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    Map<String, Object> cardDto(Account a, Card c) {
        if (c == null) return null;
        return m("id", c.id, "userId", a.id, "cardNo", c.ehcNo, "ehcId", c.ehcId, "ehcNo", c.ehcNo, "name", c.name,
                "idType", "01", "idNo", c.idNo, "sex", c.sex, "birthday", c.birthday, "phone", c.phone,
                "status", "1", "cardStatus", "1", "cardType", "EHC", "defaultCard", c == a.current ? "1" : "0");
    }

    Map<String, Object> loginVO(Account a, String sessionId) {
        Card own = a.cards.isEmpty() ? null : a.cards.get(0);
        Map<String, Object> user = m("id", a.id, "accountId", String.valueOf(a.id), "phone", a.phone, "username", a.phone,
                "icon", a.icon, "tags", a.tags, "status", a.status, "passFlag", a.password == null ? "0" : "1",
                "name", a.name, "sex", own == null ? null : Integer.valueOf(own.sex), "birthday", own == null ? null : own.birthday);
        Map<String, Object> link = a.certLevel == null ? null : m("userId", a.id, "medicalCardId", own == null ? null : own.id,
                "certLevel", a.certLevel, "defaultCard", "1", "status", "1", "currMedicalCardId", a.current == null ? null : a.current.id);
        String tokenLogin = null;
        for (Map.Entry<String, Account> e : sessions.entrySet()) {
            if (e.getValue() == a && !e.getKey().equals(sessionId)) tokenLogin = e.getKey();
        }
        return m("sessionId", sessionId, "userDTO", user, "currentMedicalCardDTO", cardDto(a, a.current),
                "mastertMedicalCardDTO", cardDto(a, own), "userCardLinkDTO", link,
                "userLoginToken", m("userId", a.id, "tokenLogin", tokenLogin, "tokenCreate", now(), "tokenExpireTime", "2099-12-31 23:59:59"));
    }

    /** Opens a session: one sessionId and one login token, both naming the account. */
    Map<String, Object> signIn(Account a) {
        String sessionId = server.newToken();
        sessions.put(sessionId, a);
        sessions.put(server.newToken(), a);
        return loginVO(a, sessionId);
    }

    void endSessions(Account a) {
        sessions.values().removeIf(x -> x == a);
        ihpSessions.values().removeIf(x -> x == a);
    }

    // ---- start screens ----
    /** Stores the app's behaviour events; menu clicks among them become the user's usage record. */
    Object behaviorEventUpload(Req req) {
        Object data = req.body.get("data");
        if (data instanceof String && ((String) data).trim().startsWith("[")) data = server.gson.fromJson((String) data, List.class);
        List<Object> got = new ArrayList<>();
        if (data instanceof Collection) {
            got.addAll((Collection<?>) data);
        } else if (data != null && !"".equals(data)) {
            got.add(data);
        }
        events.addAll(got);
        Account a = userOrNull(req);
        for (Object e : got) {
            if (a == null || !(e instanceof Map)) continue;
            for (Object v : ((Map<?, ?>) e).values()) {
                if (v instanceof String && menu((String) v) != null) used(a, (String) menu((String) v).get("menuCode"));
            }
        }
        return m("total", events.size());
    }

    Object getPubCodeByType(Req req) {
        String type = req.s("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : dictionary) {
            if (type.isEmpty() || type.equals(d.get("type"))) out.add(d);
        }
        return out;
    }

    Object latestPackage(Req req) {
        if (!req.s("merchId").isEmpty()) return billList(req);
        String platform = req.s("platform").isEmpty() ? "android" : req.s("platform");
        Map<String, Object> best = null;
        for (Map<String, Object> v : versions) {
            if (platform.equals(v.get("platform")) && (best == null
                    || Integer.parseInt((String) v.get("versionCode")) > Integer.parseInt((String) best.get("versionCode")))) {
                best = v;
            }
        }
        return best;
    }

    Object saveDeviceInfo(Req req) {
        require(!req.s("deviceId").isEmpty(), "设备号不能为空");
        Account a = userOrNull(req);
        devices.put(req.s("deviceId"), m("deviceId", req.s("deviceId"), "deviceType", req.s("deviceType"),
                "deviceToken", req.s("deviceToken"), "userId", a == null ? null : a.id));
        return null;
    }

    Object loginToIhpNew(Req req) {
        Account a = user(req);
        ihpSessions.values().removeIf(x -> x == a);
        String ihp = server.newToken();
        ihpSessions.put(ihp, a);
        return m("ihpSessionId", ihp, "title", "互联网医院", "url", server.baseUrl() + "/ihp/index?sessionId=" + ihp);
    }

    Object findFamilyDoctor(Req req) {
        Account a = user(req);
        Map<String, Object> doc = a.doctorId == null ? null : doctor(a.doctorId);
        return m("status", a.doctorStatus, "doctorId", a.doctorId, "warnFlag", "0",
                "signDoctorName", doc == null ? null : doc.get("doctorName"),
                "orgName", doc == null ? null : doc.get("hospitalName"),
                "teamName", doc == null ? null : doc.get("deptName") + "团队",
                "url", server.baseUrl() + "/ehc-portal-web/familyDoctor/sign?configId=" + req.s("configId"));
    }

    Map<String, Object> doctor(String doctorId) {
        for (Map<String, Object> d : doctors) {
            if (doctorId.equals(d.get("doctorId"))) return d;
        }
        return null;
    }

    Object getSmsCenter4xc(Req req) {
        Account a = user(req);
        Map<String, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Map<String, Object> t : Seed.messageTypes()) {
            byType.put((String) t.get("type"), new LinkedHashMap<>(t));
            byType.get(t.get("type")).put("notRead", 0);
        }
        int total = 0;
        for (Map<String, Object> msg : a.messages) {
            Map<String, Object> item = byType.get(msg.get("type"));
            if (item == null) continue;
            if (!item.containsKey("lastMessage")) {
                item.put("lastMessage", msg.get("title"));
                item.put("createTime", msg.get("createTime"));
            }
            if (Boolean.TRUE.equals(msg.get("unread"))) {
                item.put("notRead", (Integer) item.get("notRead") + 1);
                total++;
            }
        }
        return m("notRead", total, "itemList", new ArrayList<>(byType.values()));
    }

    /** The home grid: the user's menus, then the entry that opens all services. */
    @SuppressWarnings("unchecked")
    Object findMyMenuIndex(Req req) {
        Map<String, Object> mine = findMyMenu(req);
        ((List<Map<String, Object>>) ((Map<String, Object>) mine.get("data")).get("children")).add(Seed.allServices());
        return mine;
    }

    Map<String, Object> findMyMenu(Req req) {
        Account a = userOrNull(req);
        List<Map<String, Object>> mine = new ArrayList<>();
        if (a != null && a.myMenus.containsKey("FOCUS")) {
            mine = menusOf(a.myMenus.get("FOCUS"));
        } else {
            for (Map<String, Object> it : menus) {
                if (Boolean.TRUE.equals(it.get("isDefault"))) mine.add(it);
            }
        }
        return m("data", m("children", mine));
    }

    /** Home sections (TSZT, GAJR, JKGJ, SYLB) with the menus filed under each. */
    Object getTopList(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : Seed.topSections()) {
            Map<String, Object> row = new LinkedHashMap<>(h);
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> it : visible(menus, req.s("userTypeList"))) {
                if (h.get("menuCode").equals(it.get("top"))) children.add(it);
            }
            row.put("children", children);
            rows.add(row);
        }
        return m("rows", rows, "total", rows.size());
    }

    /**
     * The medical tab's sections (FYBJ, BJQT, JYQY, GCTQ) with their menus. The home page sends the
     * same request and reads a flat list for its first banner; one answer can't be both, and the
     * home page has its carousel from getTopList's SYLB.
     */
    Object listCustomIndex(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> shown = visible(menus, req.s("userTypeList"));
        for (Map<String, Object> h : Seed.medicalSections()) {
            Map<String, Object> row = new LinkedHashMap<>(h);
            List<Map<String, Object>> children = new ArrayList<>();
            for (Object code : (List<?>) row.remove("codes")) {
                for (Map<String, Object> it : shown) {
                    if (code.equals(it.get("menuCode"))) children.add(it);
                }
            }
            row.put("children", children);
            rows.add(row);
        }
        return m("rows", rows, "total", rows.size());
    }

    Object getHealthInfoHome(Req req) {
        return m("healthHeadline", articlesOf("09", 3), "healthScience", articlesOf("11", 3),
                "gravidityCare", articlesOf("20", 3), "ebb", articlesOf("32", 3), "disasterControl", articlesOf("31", 3));
    }

    List<Map<String, Object>> articlesOf(String type, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : articles) {
            if (type.equals(it.get("type")) && out.size() < max) out.add(it);
        }
        return out;
    }

    Object queryFamilyDoctorInfo(Req req) {
        Account a = user(req);
        require("1".equals(a.doctorStatus) && req.s("doctorId").equals(a.doctorId), "未签约该家庭医生");
        Map<String, Object> d = doctor(a.doctorId);
        return m("doctorId", d.get("doctorId"), "doctorName", d.get("doctorName"), "doctorProfessional", d.get("doctorTitle"),
                "hospId", d.get("hospitalId"), "hospName", d.get("hospitalName"), "deptId", d.get("deptId"),
                "deptName", d.get("deptName"), "chatDoctorId", d.get("doctorId"), "chatHospId", d.get("hospitalId"),
                "chatHospName", d.get("hospitalName"), "chatDoctorDeptId", d.get("deptId"), "chatDoctorDeptName", d.get("deptName"),
                "consultType", "1", "money", "0", "name", a.name);
    }

    Object queryOrgMappingInfo(Req req) {
        for (Map<String, Object> d : doctors) {
            if (req.s("name").equals(d.get("hospitalName"))) {
                return m("mappingId", d.get("hospitalId"), "name", d.get("hospitalName"));
            }
        }
        throw new Fail(FAIL, "未找到机构");
    }

    Object listUserPreference(Req req) {
        Account a = user(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, String> e : a.prefs.entrySet()) {
            if (req.s("preferenceKey").isEmpty() || req.s("preferenceKey").equals(e.getKey())) {
                out.add(m("preferenceKey", e.getKey(), "preferenceValue", e.getValue(), "termTypeInner", req.s("termTypeInner")));
            }
        }
        return out;
    }

    Object updateUserPreference(Req req) {
        Account a = user(req);
        require(!req.s("preferenceKey").isEmpty(), "偏好项不能为空");
        a.prefs.put(req.s("preferenceKey"), req.s("preferenceValue"));
        return m("preferenceKey", req.s("preferenceKey"), "preferenceValue", req.s("preferenceValue"));
    }

    // ---- account ----
    Object sendCode(Req req) {
        String phone = req.s("phone"), type = req.s("codeType").isEmpty() ? "LOGIN" : req.s("codeType");
        if (!"LOGIN".equals(type)) require(accounts.containsKey(phone), "该手机号未注册");
        sendCodeTo(phone, type);
        return null;
    }

    Object loginByCode(Req req) {
        String phone = req.s("phone");
        require(validPhone(phone), "请输入正确的手机号");
        checkCode(phone, "LOGIN", req.s("verifyCode"));
        Account a = accounts.get(phone);
        if (a == null) {
            a = new Account();
            a.id = id();
            a.phone = phone;
            // a new account is asked to set its login password after its first sign-in
            a.prefs.put("setPassword", "false");
            accounts.put(phone, a);
            message(a, "1", "欢迎注册", "您已成功注册健康服务账号。");
        }
        return signIn(a);
    }

    Object login(Req req) {
        Account a = accounts.get(req.s("phone"));
        require(a != null && a.password != null && a.password.equals(req.s("password")), "手机号或密码错误");
        return signIn(a);
    }

    Object deviceInfoLogin(Req req) {
        Account a = accounts.get(req.s("phone"));
        require(a != null && a.fingerprintDevices.contains(req.s("deviceId")), "该设备未开通指纹登录");
        return signIn(a);
    }

    Object logout(Req req) {
        endSessions(user(req));
        return null;
    }

    Object setPassword(Req req) {
        Account a = user(req);
        String p = req.s("password");
        require(p.length() >= 6, "密码至少6位");
        require(p.equals(req.s("repassword")), "两次输入的密码不一致");
        a.password = p;
        return null;
    }

    Object sendValidCodeByForgot(Req req) {
        require(accounts.containsKey(req.s("phone")), "该手机号未注册");
        sendCodeTo(req.s("phone"), "FORGOT");
        return null;
    }

    Object confirmForgotPassValidCode(Req req) {
        Account a = accounts.get(req.s("phone"));
        require(a != null, "该手机号未注册");
        if (a.idNo != null) require(a.idNo.equalsIgnoreCase(req.s("idNo")), "身份证号与账号不符");
        checkCode(a.phone, "FORGOT", req.s("verifyCode"));
        return uppToken(a, "FORGOT");
    }

    Object resetPass(Req req) {
        String p = req.s("newPass");
        require(p.length() >= 6, "密码至少6位");
        Account a = grant(req.s("token"), "FORGOT");
        a.password = p;
        endSessions(a);
        return null;
    }

    Object getCurrentUserLoginInfo(Req req) {
        Account a = user(req);
        return loginVO(a, req.token());
    }

    Object updateUserIcon(Req req) {
        Account a = user(req);
        require(!req.s("icon").isEmpty(), "头像地址不能为空");
        a.icon = req.s("icon");
        return m("icon", a.icon);
    }

    Object confirmPhoneResetValidCode(Req req) {
        Account a = user(req);
        require(a.phone.equals(req.s("phone")), "手机号与账号不符");
        checkCode(a.phone, "PHONE_RESET", req.s("verifyCode"));
        return uppToken(a, "PHONE_RESET");
    }

    Object validPassword(Req req) {
        Account a = user(req);
        require(a.password != null && a.password.equals(req.s("password")), "密码错误");
        return uppToken(a, req.s("action").isEmpty() ? "PHONE_RESET" : req.s("action"));
    }

    Object sendValidCode4ModifyPhone(Req req) {
        Account a = user(req);
        String phone = req.s("phone");
        Object[] g = grants.get(req.s("token"));
        require(g != null && g[0] == a, "操作已超时，请重新验证");
        require(!accounts.containsKey(phone), "该手机号已注册");
        sendCodeTo(phone, "MODIFY_PHONE");
        return null;
    }

    Object confirmModifyPhone(Req req) {
        Account a = user(req);
        String phone = req.s("newPhone");
        require(!accounts.containsKey(phone), "该手机号已注册");
        checkCode(phone, "MODIFY_PHONE", req.s("verifyCode"));
        grants.values().removeIf(g -> g[0] == a);
        accounts.remove(a.phone);
        a.phone = phone;
        accounts.put(phone, a);
        endSessions(a);
        return null;
    }

    Object logoutEhc(Req req) {
        Account a = user(req);
        require(!a.cards.isEmpty(), "尚未领取电子健康卡");
        a.cards.clear();
        a.current = null;
        a.certLevel = null;
        a.name = null;
        a.idNo = null;
        return null;
    }

    Object cancelAccount(Req req) {
        Account a = accounts.get(req.s("phone"));
        require(a != null, "该手机号未注册");
        checkCode(a.phone, "DELETE", req.s("verifyCode"));
        accounts.remove(a.phone);
        endSessions(a);
        return null;
    }

    Object sendUserSurvey(Req req) {
        Account a = user(req);
        return m("flag", a.surveyDone ? "0" : "1");
    }

    Object setFingerprintDeviceInfo(Req req) {
        Account a = user(req);
        require(!req.s("deviceId").isEmpty(), "设备号不能为空");
        // "01": fingerprint verified and switched on; "02": switched off.
        if ("01".equals(req.s("fingerprintStatus"))) {
            a.fingerprintDevices.add(req.s("deviceId"));
        } else {
            a.fingerprintDevices.remove(req.s("deviceId"));
        }
        return m("fingerprintStatus", a.fingerprintDevices.contains(req.s("deviceId")) ? "01" : "02");
    }

    Object addCallRecord(Req req) {
        Account a = user(req);
        message(a, "1", "紧急呼叫", "已拨打120并通知您的家庭医生。");
        return null;
    }

    // ---- uploads ----
    List<Map<String, Object>> store(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, byte[]> e : req.parts.entrySet()) {
            String id = String.valueOf(id());
            StoredFile f = new StoredFile(id, req.partNames.get(e.getKey()), e.getValue());
            files.put(id, f);
            out.add(m("tmpfileid", id, "url", server.baseUrl() + "/files/" + id, "name", f.name, "size", f.bytes.length));
        }
        require(!out.isEmpty(), "请选择文件");
        return out;
    }

    Object uploadFile(Req req) {
        return store(req).get(0);
    }

    Object uploadFiles(Req req) {
        List<Map<String, Object>> stored = store(req);
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> f : stored) ids.add((String) f.get("tmpfileid"));
        return m("tmpfileid", String.join(",", ids), "lstElements", stored, "url", stored.get(0).get("url"));
    }

    // ---- services, subscriptions, search ----
    /** {data:{BASE, STYLE, TARGET}} for the all-services screens, and the same STYLE headers as rows. */
    Object findAllMenuListNew(Req req) {
        Account a = userOrNull(req);
        Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
        Map<String, List<Map<String, Object>>> byTarget = new LinkedHashMap<>();
        Set<String> mine = a == null ? new LinkedHashSet<>() : a.myMenus.getOrDefault("FOCUS", new LinkedHashSet<>());
        for (Map<String, Object> it : menus) {
            Map<String, Object> copy = new LinkedHashMap<>(it);
            copy.put("enabled", mine.contains(it.get("menuCode")) ? "00" : "01");
            byCategory.computeIfAbsent((String) it.get("typeName"), k -> new ArrayList<>()).add(copy);
            if (it.get("userType") != null) byTarget.computeIfAbsent((String) it.get("userType"), k -> new ArrayList<>()).add(copy);
        }
        List<Map<String, Object>> style = headers(byCategory);
        List<Map<String, Object>> base = new ArrayList<>();
        base.add(m("menuCode", "WDFW", "title", "我的服务", "children", a == null ? new ArrayList<>() : menusOf(mine)));
        List<Map<String, Object>> target = headers(byTarget);
        for (Map<String, Object> t : target) t.put("title", Seed.userTypes().get(t.get("menuCode")));
        return m("data", m("BASE", base, "STYLE", style, "TARGET", target), "rows", style, "total", style.size());
    }

    static List<Map<String, Object>> headers(Map<String, List<Map<String, Object>>> groups) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            out.add(m("menuCode", e.getKey(), "title", e.getKey(), "children", e.getValue()));
        }
        return out;
    }

    Object addMyMenus(Req req) {
        Account a = user(req);
        a.myMenus.put("FOCUS", codesOf(req.s("menuIds")));
        return m("data", m("children", menusOf(a.myMenus.get("FOCUS"))));
    }

    /** Menu codes for a comma list of menu ids or codes; an unknown one refuses the whole list. */
    Set<String> codesOf(String list) {
        Set<String> codes = new LinkedHashSet<>();
        for (String c : list.split(",")) {
            if (c.trim().isEmpty()) continue;
            Map<String, Object> it = menu(c.trim());
            require(it != null, "服务不存在: " + c);
            codes.add((String) it.get("menuCode"));
        }
        return codes;
    }

    Object getMyMenu(Req req) {
        Account a = user(req);
        return m("FOCUS", menusOf(a.myMenus.getOrDefault("FOCUS", new LinkedHashSet<>())),
                "FAMILY", menusOf(a.myMenus.getOrDefault("FAMILY", new LinkedHashSet<>())));
    }

    Object updateMyMenu(Req req) {
        Account a = user(req);
        // the app sends serviceType 1 for the followed services and 2 for the family ones
        String type = "2".equals(req.s("serviceType")) || "FAMILY".equals(req.s("serviceType")) ? "FAMILY" : "FOCUS";
        a.myMenus.put(type, codesOf(req.s("menuCode")));
        return getMyMenu(req);
    }

    Object getMyUsageRecord(Req req) {
        Account a = user(req);
        return menusOf(a.usage);
    }

    void used(Account a, String menuCode) {
        a.usage.remove(menuCode);
        a.usage.add(0, menuCode);
    }

    Object queryMenu(Req req) {
        String title = req.s("title");
        require(!title.isEmpty(), "请输入搜索内容");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> it : menus) {
            if (((String) it.get("title")).contains(title) || ((String) it.get("typeName")).contains(title)) rows.add(it);
        }
        keywords.remove(title);
        if (!rows.isEmpty()) keywords.add(0, title);
        return m("rows", rows, "total", rows.size());
    }

    Object listQueryKeyword(Req req) {
        return new ArrayList<>(keywords.subList(0, Math.min(10, keywords.size())));
    }

    // ---- messages and articles ----
    Object updateNotRead(Req req) {
        Account a = user(req);
        int n = 0;
        for (Map<String, Object> msg : a.messages) {
            if ((req.s("type").isEmpty() || req.s("type").equals(msg.get("type"))) && Boolean.TRUE.equals(msg.get("unread"))) {
                msg.put("unread", false);
                n++;
            }
        }
        return m("count", n);
    }

    Object getMsgList4xc(Req req) {
        Account a = user(req);
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> msg : a.messages) {
            if (req.s("type").isEmpty() || req.s("type").equals(msg.get("type"))) of.add(msg);
        }
        return page(of, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    Object getSystemInfoDetail(Req req) {
        Account a = user(req);
        for (Map<String, Object> msg : a.messages) {
            if (req.s("id").equals(msg.get("id"))) {
                msg.put("unread", false);
                return msg;
            }
        }
        throw new Fail(FAIL, "消息不存在");
    }

    Object findHealthInfo(Req req) {
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> it : articles) {
            if (req.s("type").isEmpty() || req.s("type").equals(it.get("type"))) of.add(it);
        }
        return page(of, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    Object getHealthInfo(Req req) {
        for (Map<String, Object> it : articles) {
            if (req.s("id").equals(String.valueOf(it.get("id")))) {
                it.put("readNum", ((Number) it.get("readNum")).intValue() + 1);
                return it;
            }
        }
        throw new Fail(FAIL, "资讯不存在");
    }

    // ---- help, feedback, versions ----
    Object faqCategory(Req req) {
        return faqCategories;
    }

    Object faqList(Req req) {
        List<Map<String, Object>> of = new ArrayList<>();
        for (Map<String, Object> q : faqs) {
            if ((req.s("cateId").isEmpty() || req.s("cateId").equals(q.get("cateId")))
                    && (req.s("detailStatus").isEmpty() || req.s("detailStatus").equals(q.get("detailStatus")))) of.add(q);
        }
        return page(of, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    Map<String, Object> feedbackDto(Feedback f) {
        return m("id", String.valueOf(f.id), "userId", f.userId, "userName", f.userName, "feedType", f.feedType,
                "content", f.content, "createTime", f.createTime, "replyStatus", f.replyStatus, "imgs", String.join(",", f.imgs), "unread", f.unread);
    }

    Object listFeedback(Req req) {
        Account a = user(req);
        List<Map<String, Object>> of = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (feedbacks.get(i).userId == a.id) of.add(feedbackDto(feedbacks.get(i)));
        }
        return page(of, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    Feedback feedback(Account a, String id) {
        for (Feedback f : feedbacks) {
            if (String.valueOf(f.id).equals(id) && f.userId == a.id) return f;
        }
        throw new Fail(FAIL, "反馈不存在");
    }

    Object showFeedbackDetails(Req req) {
        Feedback f = feedback(user(req), req.s("feedbackId"));
        f.unread = false;
        return m("bsFeedback", feedbackDto(f), "list", f.replies);
    }

    /** Picture URLs for a comma list of upload ids; an unknown id refuses the call. */
    List<String> images(String tmpfileids) {
        List<String> urls = new ArrayList<>();
        for (String id : tmpfileids.split(",")) {
            if (id.trim().isEmpty()) continue;
            require(files.containsKey(id.trim()), "图片不存在: " + id);
            urls.add(server.baseUrl() + "/files/" + id.trim());
        }
        return urls;
    }

    Object extAddFeedback(Req req) {
        Account a = user(req);
        require(!req.s("content").isEmpty(), "请输入反馈内容");
        Feedback f = new Feedback();
        f.id = id();
        f.userId = a.id;
        f.userName = req.s("userName").isEmpty() ? a.phone : req.s("userName");
        f.feedType = req.s("feedType");
        f.content = req.s("content");
        f.phone = req.s("userPhone");
        f.createTime = stamp();
        f.imgs = images(req.s("tmpfileids"));
        feedbacks.add(f);
        return feedbackDto(f);
    }

    Object replyAdd(Req req) {
        Account a = user(req);
        Feedback f = feedback(a, req.s("feedbackId"));
        require(!req.s("content").isEmpty(), "请输入回复内容");
        Map<String, Object> r = m("content", req.s("content"), "createTime", stamp(), "imgs", String.join(",", images(req.s("tmpfileids"))),
                "userName", f.userName, "userType", req.s("userType").isEmpty() ? "0" : req.s("userType"));
        f.replies.add(r);
        return r;
    }

    /** A staff answer to a feedback thread, as the service desk would give it. */
    public void staffReply(long feedbackId, String content) {
        for (Feedback f : feedbacks) {
            if (f.id == feedbackId) {
                f.replies.add(m("content", content, "createTime", stamp(), "imgs", "", "userName", f.userName, "userType", "1"));
                f.replyStatus = "1";
                f.unread = true;
                for (Account a : accounts.values()) {
                    if (a.id == f.userId) message(a, "3", "您的反馈有新回复", content);
                }
            }
        }
    }

    Object listAppVersion(Req req) {
        String platform = req.s("platform").isEmpty() ? "android" : req.s("platform");
        List<Map<String, Object>> of = new ArrayList<>();
        for (int i = versions.size() - 1; i >= 0; i--) {
            if (platform.equals(versions.get(i).get("platform"))) of.add(versions.get(i));
        }
        return page(of, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    /** A version published for the android app, as the release desk would add it. */
    public void addVersion(String versionName, String versionCode, String title, String updateMsg, String required) {
        versions.add(m("id", "V" + id(), "platform", "android", "versionName", versionName, "versionCode", versionCode, "title", title,
                "updateMsg", updateMsg, "required", required, "state", "1", "createTime", stamp(), "url", "/download/app-" + versionName + ".apk"));
    }

    /**
     * GET of a published version's url, under /ehc-portal-app as the app resolves it: its file
     * (stand-in bytes, the UTF-8 text "app-{versionName}.apk {versionCode}", not an installable
     * APK); null for any other path.
     */
    synchronized StoredFile download(String path) {
        for (Map<String, Object> v : versions) {
            if (path.equals("/ehc-portal-app" + v.get("url"))) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                return new StoredFile((String) v.get("id"), name, (name + " " + v.get("versionCode")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    Object getAppVersionDetail(Req req) {
        for (Map<String, Object> v : versions) {
            if (req.s("id").equals(v.get("id"))) return v;
        }
        throw new Fail(FAIL, "版本不存在");
    }

    // ---- real name and card ----
    /** GB 11643 check of an 18-character ID number: date and check digit. */
    static boolean validIdNo(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        int month = Integer.parseInt(id.substring(10, 12)), day = Integer.parseInt(id.substring(12, 14));
        return month >= 1 && month <= 12 && day >= 1 && day <= 31 && "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Verifies the account holder and issues the own card on the first success. */
    Card verify(Account a, String name, String idNo, String level) {
        require(!name.isEmpty(), "请输入姓名");
        require(validIdNo(idNo), "身份证号码不正确");
        for (Account other : accounts.values()) {
            require(other == a || !idNo.equalsIgnoreCase(other.idNo), "该身份证已被其他账号认证");
        }
        require(a.idNo == null || a.idNo.equalsIgnoreCase(idNo), "与已认证的身份信息不一致");
        a.name = name;
        a.idNo = idNo.toUpperCase(Locale.ROOT);
        if (a.certLevel == null || a.certLevel.compareTo(level) < 0) a.certLevel = level;
        if (a.cards.isEmpty()) {
            Card c = newCard(a, name, a.idNo, "本人");
            a.current = c;
            // the holder has not yet been asked to upgrade the card to a pass code
            a.prefs.put("cardUpgrade", "false");
            message(a, "1", "电子健康卡领取成功", "您的电子健康卡已生成，可在医院出示使用。");
        }
        return a.cards.get(0);
    }

    Card newCard(Account a, String name, String idNo, String relation) {
        Card c = new Card();
        c.id = id();
        c.name = name;
        c.idNo = idNo;
        c.sex = (idNo.charAt(16) - '0') % 2 == 1 ? "1" : "2";
        c.birthday = idNo.substring(6, 14);
        c.phone = a.phone;
        c.relation = relation;
        c.ehcId = "EHC" + c.id;
        c.ehcNo = String.format("%016d", Math.abs((long) (idNo + c.id).hashCode()) * 1000L + c.id % 1000);
        a.cards.add(c);
        return c;
    }

    /** Adds a family member's card, as the family page of the web portal does. */
    public void addFamily(String phone, String name, String idNo, String relation) {
        Account a = accounts.get(phone);
        require(a != null && !a.cards.isEmpty(), "请先领取本人电子健康卡");
        require(validIdNo(idNo), "身份证号码不正确");
        newCard(a, name, idNo.toUpperCase(Locale.ROOT), relation);
    }

    Object ocrIdVerify(Req req) {
        Account a = user(req);
        String img = req.s("ocrImg");
        require(files.containsKey(img) || files.containsKey(img.substring(img.lastIndexOf('/') + 1)), "请先上传身份证照片");
        Card c = verify(a, req.s("name"), req.s("idNo"), "02");
        return m("status", "1", "pass", true, "idNo", c.idNo, "name", c.name, "userName", c.name, "type", "2");
    }

    final Map<String, Map<String, Object>> certifies = new ConcurrentHashMap<>();

    Object aliFaceCertify(Req req) {
        Account a = user(req);
        require(!req.s("name").isEmpty() && validIdNo(req.s("idNo")), "身份证号码不正确");
        String id = server.newToken();
        certifies.put(id, m("account", a, "name", req.s("name"), "idNo", req.s("idNo")));
        return m("certifyId", id, "certifyUrl", server.baseUrl() + "/face/certify?certifyId=" + id);
    }

    Object aliFaceCertifyResult(Req req) {
        Account a = user(req);
        Map<String, Object> c = certifies.remove(req.s("certifyId"));
        require(c != null && c.get("account") == a, "认证记录不存在");
        Card card = verify(a, (String) c.get("name"), (String) c.get("idNo"), "03");
        return m("passFlag", "Y", "name", card.name, "idNo", card.idNo);
    }

    Object authenticationMethodSelect(Req req) {
        Account a = user(req);
        return m("type", a.certLevel == null ? "1" : "2", "status", a.certLevel == null ? "0" : "1", "name", a.name, "idNo", a.idNo);
    }

    Object selfInputEhc(Req req) {
        Card c = verify(user(req), req.s("name"), req.s("idNo"), "02");
        return cardDtoOf(c);
    }

    Map<String, Object> cardDtoOf(Card c) {
        for (Account a : accounts.values()) {
            if (a.cards.contains(c)) return cardDto(a, c);
        }
        return null;
    }

    Card card(Account a, String key) {
        if (key.isEmpty()) {
            require(a.current != null, "尚未领取电子健康卡");
            return a.current;
        }
        for (Card c : a.cards) {
            if (key.equals(c.ehcId) || key.equals(String.valueOf(c.id))) return c;
        }
        throw new Fail(FAIL, "电子健康卡不存在");
    }

    final Map<String, Card> qrcodes = new ConcurrentHashMap<>();

    Object ehcQrcode(Req req) {
        Account a = user(req);
        Card c = card(a, req.s("ehcId"));
        // a card's codes stay valid for a minute (the app renews its code every 40 seconds)
        long now = System.currentTimeMillis();
        qrcodes.entrySet().removeIf(e -> e.getValue() == c && now - Long.parseLong(e.getKey().split(":")[1]) > 60_000);
        String code = c.ehcId + ":" + now + ":" + server.newCode();
        qrcodes.put(code, c);
        return m("qrcode", code, "medicalCardDTO", cardDto(a, c));
    }

    /** A hospital terminal reads a card's QR code: the use is recorded on that card. */
    public void scanCode(String code, String merchName, String termLocation) {
        Card c = qrcodes.get(code);
        require(c != null, "二维码已失效");
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
        c.records.add(0, m("yearMonth", time.substring(0, 4) + "-" + time.substring(4, 6), "createTime", time, "merchName", merchName,
                "termId", "T" + id(), "termLocation", termLocation, "operCardLocaltion", termLocation, "useType", "扫码就诊", "alerted", false));
    }

    Object getCardRecordByCode(Req req) {
        user(req);
        Card c = qrcodes.get(req.s("code"));
        require(c != null, "二维码已失效");
        for (Map<String, Object> r : c.records) {
            if (Boolean.FALSE.equals(r.get("alerted"))) {
                r.put("alerted", true);
                return m("alertType", "01", "message", "您已在" + r.get("merchName") + "使用电子健康卡", "cardRecord", r);
            }
        }
        return m("alertType", "00");
    }

    Object getFamilyNew(Req req) {
        Account a = user(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Card c : a.cards) {
            out.add(m("name", c.name, "honorific", c.relation, "isDefault", c == a.current ? 1 : 0, "enableSwitch", true,
                    "medicalCardDTO", cardDto(a, c), "family", m("familyId", String.valueOf(c.id), "fromUserId", a.id,
                            "fromUserName", a.name, "toUserName", c.name, "relationId", c.relation, "linkState", "1"),
                    "familyRelation", m("relationName", c.relation)));
        }
        return out;
    }

    Object getHealthStatus(Req req) {
        Account a = user(req);
        Card c = card(a, req.s("medicalCardId"));
        return m("codeStatus", "1", "invalidTime", now().substring(0, 10) + " 23:59:59", "yjfzUpdateUrl", server.baseUrl() + "/ehc-portal-web/healthStatus?ehcId=" + c.ehcId);
    }

    Object changeEhcCard(Req req) {
        Account a = user(req);
        Card c = card(a, req.s("ehcId").isEmpty() ? req.s("familyId") : req.s("ehcId"));
        a.current = c;
        return cardDto(a, c);
    }

    Object getCardRecordList(Req req) {
        Account a = user(req);
        Card c = card(a, "");
        Map<String, List<Map<String, Object>>> byMonth = new LinkedHashMap<>();
        for (Map<String, Object> r : c.records) {
            if (req.s("yearMonth").isEmpty() || req.s("yearMonth").equals(((String) r.get("yearMonth")).replace("-", ""))) {
                byMonth.computeIfAbsent((String) r.get("yearMonth"), k -> new ArrayList<>()).add(r);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byMonth.entrySet()) {
            out.add(m("yearMonth", e.getKey(), "cardRecords", e.getValue()));
        }
        return page(out, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    Object cityHealthCheckUrl(Req req) {
        String url = req.s("url");
        require(url.startsWith("http://") || url.startsWith("https://"), "无法识别的二维码");
        return m("redirectUrl", url);
    }

    Object getLastSurveyInfo(Req req) {
        user(req);
        return Seed.survey();
    }

    Object applySurvey(Req req) {
        Account a = user(req);
        require(Seed.survey().get("surveyId").equals(req.s("surveyId")), "问卷不存在");
        Object answers = req.body.get("surveyQuestionList");
        require(answers instanceof Collection && !((Collection<?>) answers).isEmpty(), "请选择关注的服务");
        a.surveyDone = true;
        return null;
    }

    // ---- net hospital, bills, prescriptions ----
    Account ihpUser(Req req) {
        Account a = ihpSessions.get(req.token());
        return a != null ? a : user(req);
    }

    /** The doctors followed under this IHP session, kept by the inquiry server (its doctor pages follow them). */
    Set<String> followed(Req req) {
        ihpUser(req);
        synchronized (server.inquiry) {
            return server.inquiry.followed(req.token());
        }
    }

    Object queryInquiryDoctor(Req req) {
        Set<String> followed = followed(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : doctors) {
            Map<String, Object> copy = new LinkedHashMap<>(d);
            copy.put("followed", followed.contains(d.get("doctorId")));
            out.add(copy);
        }
        return page(out, req.i("pageNo", 1), req.i("rows", 10));
    }

    Object followDoctor(Req req) {
        Set<String> followed = followed(req);
        require(doctor(req.s("doctorId")) != null, "医生不存在");
        if ("1".equals(req.s("type"))) {
            followed.remove(req.s("doctorId"));
        } else {
            followed.add(req.s("doctorId"));
        }
        return m("followed", followed.contains(req.s("doctorId")));
    }

    Object followDoctors(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : followed(req)) out.add(doctor(id));
        return page(out, req.i("pageNo", 1), req.i("rows", 10));
    }

    Object getResConsultList(Req req) {
        Account a = ihpUser(req);
        Set<String> status = new LinkedHashSet<>(Arrays.asList(req.s("status").split(",")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : a.consults) {
            if (req.s("status").isEmpty() || status.contains(c.get("status"))) out.add(c);
        }
        return page(out, req.i("pageNo", 1), req.i("rows", 10));
    }

    /** A video consultation booked with a doctor, as the inquiry desk would queue it. */
    public void bookConsult(String phone, String doctorId) {
        bookConsult(phone, doctorId, now());
    }

    /** The same, for the time it is booked at (resTime, yyyy-MM-dd HH:mm:ss). */
    public void bookConsult(String phone, String doctorId, String resTime) {
        Account a = accounts.get(phone);
        Map<String, Object> d = doctor(doctorId);
        require(a != null && d != null, "预约失败");
        a.consults.add(m("id", String.valueOf(id()), "createTime", now(), "doctorId", doctorId, "doctorName", d.get("doctorName"),
                "doctorTitle", d.get("doctorTitle"), "hospitalId", d.get("hospitalId"), "hospitalName", d.get("hospitalName"),
                "deptId", d.get("deptId"), "deptName", d.get("deptName"), "status", "01", "consultType", "02",
                "waitNumber", String.valueOf(a.consults.size() + 1), "userName", a.name, "consultPrice", d.get("costsVideo"), "resTime", resTime));
    }

    Object findMedicalGuideApp(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : doctors) {
            Map<String, Object> h = m("merchId", d.get("hospitalId"), "merchName", d.get("hospitalName"),
                    "fullName", d.get("hospitalName"), "hospId", d.get("hospitalId"), "hospLevel", "一级");
            if (!out.contains(h)) out.add(h);
        }
        return out;
    }

    final Map<String, List<Map<String, Object>>> bills = new ConcurrentHashMap<>();

    /** A charge a hospital posts for an account, as its billing system would. */
    public void addBill(String phone, String merchId, String orderName, double money, String chargeType) {
        Account a = accounts.get(phone);
        require(a != null, "账号不存在");
        bills.computeIfAbsent(phone, k -> new ArrayList<>()).add(0, m("orderNo", "B" + id(), "merchId", merchId,
                "orderName", orderName, "money", money, "chargeType", chargeType, "orderStatus", "0", "payStatus", "0",
                "orderTime", stamp(), "userId", a.id));
    }

    /** The bill list that CheckActivity asks for under portal.app.latestPackage with merchId set. */
    Object billList(Req req) {
        Account a = user(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bills.getOrDefault(a.phone, new ArrayList<>())) {
            String day = ((String) b.get("orderTime")).substring(0, 8);
            if (req.s("merchId").equals(b.get("merchId"))
                    && (req.s("chargeType").isEmpty() || req.s("chargeType").equals(b.get("chargeType")))
                    && (req.s("startQueryTime").isEmpty() || day.compareTo(req.s("startQueryTime")) >= 0)
                    && (req.s("endQueryTime").isEmpty() || day.compareTo(req.s("endQueryTime")) <= 0)) out.add(b);
        }
        return page(out, req.i("pageNo", 1), req.i("pageSize", 10));
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> params(Req req, String part) {
        Object p = req.body.get("params");
        Object inner = p instanceof Map ? ((Map<String, Object>) p).get(part) : null;
        return inner instanceof Map ? (Map<String, Object>) inner : new LinkedHashMap<>();
    }

    final Map<String, List<Map<String, Object>>> prescriptions = new ConcurrentHashMap<>();

    /** A prescription a net-hospital doctor issues for an account; its page offers to pay it. Gives its order id. */
    public String addPrescription(String phone, String drugFee, String treatFee) {
        Account a = accounts.get(phone);
        require(a != null, "账号不存在");
        String id = "R" + id();
        String total = new java.math.BigDecimal(drugFee).add(new java.math.BigDecimal(treatFee)).toPlainString();
        prescriptions.computeIfAbsent(phone, k -> new ArrayList<>()).add(m("orderId", id, "orderNo", "NO" + id, "totalFee", total,
                "drugFee", drugFee, "packageFee", "0", "treatFee", treatFee, "selfPayAmount", total, "memberType", "1", "paid", false));
        return id;
    }

    Map<String, Object> prescription(Account a, String orderId) {
        for (Map<String, Object> p : prescriptions.getOrDefault(a.phone, new ArrayList<>())) {
            if (orderId.equals(p.get("orderId"))) return p;
        }
        return null;
    }

    Object payOrderInfo(Req req) {
        Account a = ihpUser(req);
        Map<String, Object> d = params(req, "data");
        String orderId = d.get("orderId") == null ? "" : String.valueOf(d.get("orderId"));
        String payType = d.get("payType") == null ? "" : String.valueOf(d.get("payType"));
        require(!orderId.isEmpty(), "订单号不能为空");
        Map<String, Object> p = prescription(a, orderId);
        require(p != null, "订单不存在");
        require(!Boolean.TRUE.equals(p.get("paid")), "订单已支付");
        require(PayServices.isCheckoutChannel(payType) || "ONE_CREDIT".equals(payType), "不支持的支付方式");
        // the order's unpaid charge in this channel is handed out again
        String chargeNo = null;
        for (Map.Entry<String, Map<String, Object>> e : orders.entrySet()) {
            Map<String, Object> o = e.getValue();
            if (orderId.equals(o.get("orderId")) && payType.equals(o.get("channel")) && a == o.get("account") && !Boolean.TRUE.equals(o.get("paid"))) chargeNo = e.getKey();
        }
        if (chargeNo == null) {
            chargeNo = "P" + id();
            orders.put(chargeNo, m("orderId", orderId, "account", a, "channel", payType, "totalFee", d.get("totalFee"), "paid", false));
        }
        Map<String, Object> out = server.pay.payData(payType, "ALI_APP".equals(payType) ? "QMF.1.0" : "", chargeNo, String.valueOf(d.get("totalFee")));
        out.put("outChargeNo", chargeNo);
        return out;
    }

    Object queryOrderPayState(Req req) {
        ihpUser(req);
        Map<String, Object> q = params(req, "query");
        Map<String, Object> o = orders.get(String.valueOf(q.get("payId")));
        require(o != null && String.valueOf(q.get("orderId")).equals(o.get("orderId")), "支付记录不存在");
        return m("resCode", Boolean.TRUE.equals(o.get("paid")) ? "succ" : "wait", "orderId", o.get("orderId"));
    }

    /** The payment channel reports this charge paid; only a test's own call does this. */
    public void markPaid(String chargeNo) {
        Map<String, Object> o = orders.get(chargeNo);
        require(o != null, "支付记录不存在");
        o.put("paid", true);
        Map<String, Object> p = prescription((Account) o.get("account"), (String) o.get("orderId"));
        if (p != null) p.put("paid", true);
    }
}
