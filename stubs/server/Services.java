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
    final List<Map<String, Object>> doctors = new ArrayList<>();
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
        final Set<String> followed = new LinkedHashSet<>();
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
        register();
        Seed.fill(this);
    }

    private void register() {
        // start screens (issue 3)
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
        // account (issue 4)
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
        return null;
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
                "createTime", now(), "unread", true));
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
    Object behaviorEventUpload(Req req) {
        Object data = req.body.get("data");
        if (data instanceof Collection) {
            events.addAll((Collection<?>) data);
        } else if (data != null && !"".equals(data)) {
            events.add(data);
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

    Object findMyMenuIndex(Req req) {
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

    Object listCustomIndex(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : visible(menus, req.s("userTypeList"))) {
            if (Boolean.TRUE.equals(it.get("custom"))) out.add(it);
        }
        return out;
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
        if ("1".equals(req.s("fingerprintStatus")) || "true".equals(req.s("fingerprintStatus"))) {
            a.fingerprintDevices.add(req.s("deviceId"));
        } else {
            a.fingerprintDevices.remove(req.s("deviceId"));
        }
        return m("fingerprintStatus", a.fingerprintDevices.contains(req.s("deviceId")) ? "1" : "0");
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
}
