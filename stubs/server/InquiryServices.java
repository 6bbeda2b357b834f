package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static server.HealthServer.m;

/**
 * Stand-in for the online-inquiry server (not the real service), inside the backend stand-in: it
 * answers the inquiry SDK's signed requests ({@code POST /ihp-gateway/api/<path>}, body
 * {appId, version, timestamp, encryptType, signType, param, sign}, the session in the
 * {@code sessionId} header) from the hospitals, departments, doctors, patients and consultation
 * orders it keeps in memory. The sign is required but not recomputed. A charge never marks an
 * order paid: payment ends unpaid until a test calls markPaid.
 */
public class InquiryServices {
    public static final String APP_ID = "ihp-standin-app";
    /** How long a consultation runs (and an unpaid order waits) from its creation. */
    static final long CONSULT_MILLIS = 30 * 60 * 1000L;

    final Map<String, Map<String, Object>> hospitals = new LinkedHashMap<>();
    final List<Map<String, Object>> departs = new ArrayList<>();
    final List<Map<String, Object>> doctors = new ArrayList<>();
    /** the doctors' video consultation times (a day, a half hour, the numbers left) */
    final List<Map<String, Object>> schedules = new ArrayList<>();
    /** session id → patient (its UserPatient answer) */
    final Map<String, Map<String, Object>> patients = new LinkedHashMap<>();
    /** session id → doctor account (the doctor's id) */
    final Map<String, String> doctorSessions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** patient's user id → the doctors followed */
    final Map<Object, Set<String>> follows = new LinkedHashMap<>();
    /** the patients' user ids whose credit channel (信用就医) is open: agreed on the credit page */
    final Set<Object> creditOpen = new LinkedHashSet<>();
    /** credit page token (of a generateUrl) → the patient's user id */
    private final Map<String, Object> creditPages = new LinkedHashMap<>();
    /** portal account → its patient, the same for each inquiry session of the account */
    private final Map<Services.Account, Map<String, Object>> accountPatients = new LinkedHashMap<>();
    private final Map<String, Function<HealthServer.Req, Object>> table = new LinkedHashMap<>();
    private final HealthServer server;
    private long nextId = 1000;

    InquiryServices(HealthServer server) {
        this.server = server;
        table.put("/user/account/info", this::accountInfo);
        table.put("/doctor/patient/getDoctorDetail", this::doctorAccount);
        table.put("/hospInfo/findConsultHospital", this::findConsultHospital);
        table.put("/hospInfo/findConsultDepart", this::findConsultDepart);
        table.put("/hospInfo/queryConsultDoctor", this::queryConsultDoctor);
        table.put("/hospInfo/followDoctor", this::followDoctor);
        table.put("/hospInfo/queryDoctorInfoDetail", this::doctorDetail);
        table.put("/consult/getInitiateConsultInfo", this::initiateConsultInfo);
        table.put("/consult/submissionSymptomDesc", this::submitSymptomDesc);
        table.put("/consult/getConsultSymptomDictList", r -> new ArrayList<>());
        table.put("/consult/getSymptomDescList", this::symptomDescList);
        table.put("/user/account/relation/list", r -> new ArrayList<>());
        table.put("/consult/chargeChannel", this::chargeChannel);
        table.put("/reservation/getSchedulList", this::scheduleList);
        table.put("/consult/queryCreditInfo", this::queryCreditInfo);
        table.put("/consult/openCreditChannel", this::openCreditChannel);
        table.put("/consult/pay", this::pay);
        table.put("/consult/sendInstructionsMsg", this::instruction);
        table.put("/evaluation/items", this::evaluationItems);
        table.put("/evaluation/submit", this::submitEvaluation);
        table.put("/consult/getConsultInfoByOrderNo", this::consultInfoByOrderNo);
        table.put("/consult/getConsultStatusByOrderNo", this::consultStatusByOrderNo);
        table.put("/consult/getConsultList", this::consultList);
        table.put("/consult/getPlatImResourceList", r -> new ArrayList<>());
        table.put("/cms/msg/update", r -> null);
        table.put("/evaluation/recovery", this::evaluationRecovery);
        seed();
    }

    private void seed() {
        hospitals.put("H001", m("phospId", "H001", "name", "市第一人民医院", "hospCode", "H001", "hospLevel", "三级甲等"));
        hospitals.put("H002", m("phospId", "H002", "name", "市中医医院", "hospCode", "H002", "hospLevel", "三级甲等"));
        departs.add(m("phospId", "H001", "phospDeptId", "D001", "deptId", "D001", "deptName", "内科", "deptType", "1"));
        departs.add(m("phospId", "H001", "phospDeptId", "D002", "deptId", "D002", "deptName", "儿科", "deptType", "1"));
        departs.add(m("phospId", "H002", "phospDeptId", "D101", "deptId", "D101", "deptName", "针灸科", "deptType", "1"));
        addDoctor("DR001", "张明", "主任医师", "H001", "D001", "doc_zhangming");
        addDoctor("DR002", "李华", "副主任医师", "H001", "D002", "doc_lihua");
        addDoctor("DR003", "王芳", "主治医师", "H002", "D101", "doc_wangfang");
    }

    private void addDoctor(String id, String name, String title, String hospId, String deptId, String imUserId) {
        Map<String, Object> dept = null;
        for (Map<String, Object> d : departs) {
            if (deptId.equals(d.get("phospDeptId"))) dept = d;
        }
        doctors.add(m("doctorId", id, "staffId", id, "doctorName", name, "name", name, "doctorTitle", title, "phospId", hospId,
                "hospitalId", hospId, "hospitalName", hospitals.get(hospId).get("name"), "deptId", deptId,
                "deptName", dept.get("deptName"), "costsImage", "20.00", "costsVideo", "50.00", "statusImage", "1",
                "statusVideo", "1", "userId", imUserId, "onlineStatus", "1"));
        // tomorrow's first half hour has numbers left, the next is full
        String day = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        schedules.add(m("id", id + "-1", "doctorId", id, "hospId", hospId, "deptId", deptId, "consultType", "02", "resDate", day,
                "resTimeIntervalStart", "0900", "resTimeIntervalEnd", "0930", "numberCount", 3, "status", "1", "fee", "50.00"));
        schedules.add(m("id", id + "-2", "doctorId", id, "hospId", hospId, "deptId", deptId, "consultType", "02", "resDate", day,
                "resTimeIntervalStart", "0930", "resTimeIntervalEnd", "1000", "numberCount", 0, "status", "0", "fee", "50.00"));
    }

    // ---- the server's side, for a test or the start ----

    /** A patient signed in to the inquiry server under sessionId, with an IM account; sex and birthday from the ID number. */
    public synchronized void signInPatient(String sessionId, String name, String idNo, String imUserId, String imToken) {
        Map<String, Object> user = m("id", "P" + (++nextId), "userName", name, "name", name);
        if (idNo != null && idNo.length() == 18) {
            user.put("certNo", idNo);
            user.put("sex", (idNo.charAt(16) - '0') % 2 == 1 ? "1" : "2");
            user.put("birthday", idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14));
        }
        patients.put(sessionId, m("sessionId", sessionId, "user", user,
                "userIm", m("imUserId", imUserId, "imUserExtra", imToken), "userLogin", m("account", imUserId)));
    }

    /** A doctor signed in to the inquiry server under sessionId. */
    public synchronized void signInDoctor(String sessionId, String doctorId) {
        doctor(doctorId);
        doctorSessions.put(sessionId, doctorId);
    }

    /** A consultation the patient of sessionId has with doctorId, in a team chat teamId. */
    public synchronized String addConsult(String sessionId, String doctorId, String consultType, String status, String teamId) {
        Map<String, Object> patient = patient(sessionId);
        Map<String, Object> doctor = doctor(doctorId);
        String id = "C" + (++nextId);
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) patient.get("user");
        orders.put(id, m("id", id, "doctorId", doctorId, "doctorName", doctor.get("doctorName"), "doctorTitle", doctor.get("doctorTitle"),
                "hospitalId", doctor.get("hospitalId"), "hospitalName", doctor.get("hospitalName"), "deptId", doctor.get("deptId"),
                "deptName", doctor.get("deptName"), "consultType", consultType, "status", status, "teamId", teamId,
                "userId", user.get("id"), "userName", user.get("userName"), "consultPrice", doctor.get("costsImage"),
                "userSex", user.get("sex"), "userAge", user.containsKey("birthday") ? String.valueOf(java.time.Period.between(
                        java.time.LocalDate.parse((String) user.get("birthday")), java.time.LocalDate.now()).getYears()) : null,
                "createTime", Services.now(), "session", sessionId, "isEvaluate", "0",
                "until", System.currentTimeMillis() + CONSULT_MILLIS));
        return id;
    }

    public synchronized Map<String, Map<String, Object>> orders() {
        return new LinkedHashMap<>(orders);
    }

    public synchronized Map<String, Object> order(String id) {
        return orders.get(id);
    }

    /** The channel reports the charge of an unpaid order paid: it waits for the doctor. Only a test's own call does this. */
    public synchronized void markPaid(String chargeNo) {
        for (Map<String, Object> o : orders.values()) {
            if (chargeNo.equals(o.get("chargeNo")) && "00".equals(o.get("status"))) {
                o.put("status", "01");
                return;
            }
        }
        throw new HealthServer.Fail(HealthServer.FAIL, "支付记录不存在");
    }

    // ---- dispatch ----

    /** Whether req is a signed request of the inquiry SDK. */
    static boolean isSdkRequest(HealthServer.Req req) {
        return req.body.get("param") instanceof Map && req.body.containsKey("sign") && req.body.containsKey("appId");
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> envelope(HealthServer.Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            if (!APP_ID.equals(req.s("appId")) || req.s("sign").isEmpty()) {
                throw new HealthServer.Fail(HealthServer.FAIL, "签名校验失败");
            }
            HealthServer.Req call = new HealthServer.Req(new LinkedHashMap<>((Map<String, Object>) req.body.get("param")),
                    req.headers, req.path);
            Function<HealthServer.Req, Object> f = null;
            for (Map.Entry<String, Function<HealthServer.Req, Object>> e : table.entrySet()) {
                if (req.path.endsWith(e.getKey())) f = e.getValue();
            }
            if (f == null) throw new HealthServer.Fail(HealthServer.FAIL, "未知服务: " + req.path);
            Object param;
            synchronized (this) {
                param = f.apply(call);
            }
            out.put("respCode", HealthServer.OK);
            out.put("respMsg", "成功");
            if (param != null) out.put("param", param);
        } catch (HealthServer.Fail f) {
            out.put("respCode", f.code);
            out.put("respMsg", f.getMessage());
        }
        return out;
    }

    // ---- services ----

    private Map<String, Object> patientOrNull(String sessionId) {
        Map<String, Object> p = patients.get(sessionId);
        if (p == null) {
            Services.Account a = server.services.ihpSessions.get(sessionId);
            if (a != null && accountPatients.containsKey(a)) {
                p = accountPatients.get(a);
                patients.put(sessionId, p);
            } else if (a != null) {
                // an IM account of its own (the IM stand-in outlives this server), kept with the patient
                String im = "p" + a.id + "_" + server.newToken().substring(0, 8);
                signInPatient(sessionId, a.name == null ? a.phone : a.name, a.idNo, im, imToken(im));
                p = patients.get(sessionId);
                accountPatients.put(a, p);
            }
        }
        return p;
    }

    private Map<String, Object> patient(String sessionId) {
        Map<String, Object> p = patientOrNull(sessionId);
        if (p == null) throw new HealthServer.Fail(HealthServer.RELOGIN, "登录已失效，请重新登录");
        return p;
    }

    /** Whether the order is of the patient signed in under sessionId, in this session or another. */
    private boolean mine(String sessionId, Map<String, Object> o) {
        Map<String, Object> p = patientOrNull(sessionId);
        return p != null && p == patients.get(o.get("session"));
    }

    /** The doctors the patient of sessionId follows. */
    @SuppressWarnings("unchecked")
    Set<String> followed(String sessionId) {
        Map<String, Object> p = patientOrNull(sessionId);
        return p == null ? new LinkedHashSet<>()
                : follows.computeIfAbsent(((Map<String, Object>) p.get("user")).get("id"), k -> new LinkedHashSet<>());
    }

    /** The IM token of an IM account: one per account, the same for each new session of it. */
    static String imToken(String imUserId) {
        return java.util.UUID.nameUUIDFromBytes(("im-token:" + imUserId).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
    }

    private Map<String, Object> doctor(String doctorId) {
        for (Map<String, Object> d : doctors) {
            if (d.get("doctorId").equals(doctorId)) return d;
        }
        throw new HealthServer.Fail(HealthServer.FAIL, "医生不存在");
    }

    Object accountInfo(HealthServer.Req req) {
        Map<String, Object> p = new LinkedHashMap<>(patient(req.token()));
        p.put("sessionId", req.token());
        return p;
    }

    /** The doctor signed in under the session, with the doctor's IM account. */
    Object doctorAccount(HealthServer.Req req) {
        String doctorId = doctorSessions.get(req.token());
        if (doctorId == null) throw new HealthServer.Fail(HealthServer.RELOGIN, "登录已失效，请重新登录");
        Map<String, Object> d = doctor(doctorId);
        return m("sessionId", req.token(), "user", m("id", doctorId, "name", d.get("doctorName"), "hospId", d.get("hospitalId"),
                        "hospName", d.get("hospitalName"), "deptId", d.get("deptId"), "deptName", d.get("deptName"),
                        "technicalTitle", d.get("doctorTitle")),
                "userIm", m("imUserId", d.get("userId"), "imUserExtra", imToken((String) d.get("userId"))),
                "userLogin", m("id", doctorId, "account", d.get("userId"), "userType", "doctor"));
    }

    Object findConsultHospital(HealthServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : hospitals.values()) {
            if (((String) h.get("name")).contains(req.s("content"))) out.add(h);
        }
        return Services.page(out, req.i("pageNo", 1), req.i("rows", 20));
    }

    Object findConsultDepart(HealthServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : departs) {
            if ((req.s("phospId").isEmpty() || req.s("phospId").equals(d.get("phospId")))
                    && ((String) d.get("deptName")).contains(req.s("content"))) out.add(d);
        }
        return Services.page(out, req.i("pageNo", 1), req.i("rows", 20));
    }

    Object queryConsultDoctor(HealthServer.Req req) {
        Set<String> followed = followed(req.token());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : doctors) {
            if ((req.s("phospId").isEmpty() || req.s("phospId").equals(d.get("phospId")))
                    && (req.s("deptId").isEmpty() || req.s("deptId").equals(d.get("deptId")))
                    && ((String) d.get("doctorName")).contains(req.s("content"))) {
                Map<String, Object> copy = new LinkedHashMap<>(d);
                copy.put("isFollow", followed.contains(d.get("doctorId")) ? "1" : "0");
                out.add(copy);
            }
        }
        return Services.page(out, req.i("pageNo", 1), req.i("rows", 20));
    }

    /** type "0" follows the doctor, "1" stops following. */
    Object followDoctor(HealthServer.Req req) {
        patient(req.token());
        doctor(req.s("doctorId"));
        Set<String> followed = followed(req.token());
        if ("1".equals(req.s("type"))) {
            followed.remove(req.s("doctorId"));
        } else {
            followed.add(req.s("doctorId"));
        }
        return null;
    }

    Object doctorDetail(HealthServer.Req req) {
        Map<String, Object> copy = new LinkedHashMap<>(doctor(req.s("staffId")));
        copy.put("isFollow", followed(req.token()).contains(req.s("staffId")) ? "1" : "0");
        return copy;
    }

    /** An order of this patient with the doctor that is unpaid, waiting or going on, or null. */
    private Map<String, Object> openOrder(String sessionId, String doctorId) {
        for (Map<String, Object> o : orders.values()) {
            if (mine(sessionId, o) && doctorId.equals(o.get("doctorId"))
                    && java.util.Arrays.asList("00", "01", "02", "03").contains(o.get("status"))) return o;
        }
        return null;
    }

    private static Map<String, Object> publicRecord(Map<String, Object> o) {
        Map<String, Object> record = new LinkedHashMap<>(o);
        record.remove("session");
        record.remove("until");
        return record;
    }

    /** status "0": the patient may start a consultation with the doctor; "1": one is open. */
    Object initiateConsultInfo(HealthServer.Req req) {
        patient(req.token());
        doctor(req.s("doctorId"));
        Map<String, Object> open = openOrder(req.token(), req.s("doctorId"));
        return open == null ? m("status", "0") : m("status", "1", "record", publicRecord(open));
    }

    /** Creates the unpaid order of a consultation (status "0" of the answer: go and pay). */
    Object submitSymptomDesc(HealthServer.Req req) {
        Map<String, Object> doctor = doctor(req.s("doctorId"));
        Map<String, Object> open = openOrder(req.token(), req.s("doctorId"));
        if (open != null) {
            String st = (String) open.get("status");
            return m("status", "00".equals(st) ? "1" : "03".equals(st) ? "3" : "2", "orderNo", open.get("id"));
        }
        Services.require(req.s("symptomDesc").length() >= 10, "症状描述至少输入10字");
        String id = addConsult(req.token(), (String) doctor.get("doctorId"), req.s("consultType"), "00", null);
        Map<String, Object> o = orders.get(id);
        o.put("symptomDesc", req.s("symptomDesc"));
        if (!req.s("imgUrl").isEmpty()) o.put("imgUrl", req.s("imgUrl"));
        o.put("consultPrice", req.s("money"));
        return m("status", "0", "orderNo", id, "consultRecord", publicRecord(o));
    }

    /**
     * An instruction on an order: 301002 the patient cancels it (before the consultation starts),
     * 302001 the doctor accepts it (the consultation starts).
     */
    Object instruction(HealthServer.Req req) {
        Map<String, Object> o = orders.get(req.s("orderNo"));
        Services.require(o != null, "订单不存在");
        String status = (String) o.get("status");
        if ("301002".equals(req.s("instructionsCode"))) {
            Services.require(mine(req.token(), o), "订单不存在");
            Services.require(java.util.Arrays.asList("00", "01", "02", "11").contains(status), "订单当前不可取消");
            o.put("status", "05");
            return null;
        } else if ("302001".equals(req.s("instructionsCode"))) {
            Services.require(o.get("doctorId").equals(doctorSessions.get(req.token())), "订单不存在");
            Services.require("01".equals(status) || "02".equals(status), "订单当前不可接诊");
            o.put("status", "03");
            return m("status", "0", "orderNo", o.get("id"), "imUser", m("imUserId", o.get("teamId")));
        }
        throw new HealthServer.Fail(HealthServer.FAIL, "不支持的指令: " + req.s("instructionsCode"));
    }

    /** The rated items of an evaluation, each scored one to five stars; five stars offer a label. */
    Object evaluationItems(HealthServer.Req req) {
        List<Map<String, Object>> items = new ArrayList<>();
        String[] titles = {"服务态度", "回复速度", "专业水平"};
        for (int i = 0; i < titles.length; i++) {
            List<Map<String, Object>> scores = new ArrayList<>();
            for (int star = 1; star <= 5; star++) {
                scores.add(m("scoreId", (i + 1) * 10 + star, "score", String.valueOf(star), "description", star + "星", "labels", star < 5 ? new ArrayList<>()
                        : java.util.Collections.singletonList(m("labelId", (i + 1) * 100 + star, "labelName", titles[i] + "好"))));
            }
            items.add(m("itemId", i + 1, "title", titles[i], "type", "1", "scores", scores));
        }
        return m("items", items);
    }

    /** An evaluation of a finished consultation of this patient; kept with the order. */
    Object submitEvaluation(HealthServer.Req req) {
        Map<String, Object> o = orders.get(req.s("consultId"));
        Services.require(o != null && mine(req.token(), o), "订单不存在");
        Services.require("04".equals(o.get("status")), "问诊结束后才能评价");
        Services.require(!"1".equals(o.get("isEvaluate")), "已评价");
        Services.require(req.body.get("items") instanceof List && !((List<?>) req.body.get("items")).isEmpty(), "请评分");
        o.put("isEvaluate", "1");
        o.put("evaluation", req.body.get("items"));
        return null;
    }

    /** The doctor's times for the consultation type. */
    Object scheduleList(HealthServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : schedules) {
            if (s.get("doctorId").equals(req.s("doctorId")) && s.get("consultType").equals(req.s("consultType"))) out.add(s);
        }
        return out;
    }

    Object chargeChannel(HealthServer.Req req) {
        patient(req.token());
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(m("channel", "ALI_APP", "channelName", "支付宝", "status", "1"));
        out.add(m("channel", "WX_APP", "channelName", "微信支付", "status", "1"));
        return out;
    }

    /**
     * A charge for the order in the chosen channel, with the credential in the shape that channel's
     * SDK reads (Alipay an order string, WeChat a pay request object, the credit channel none); the
     * order stays unpaid until the channel reports back.
     */
    Object pay(HealthServer.Req req) {
        Map<String, Object> o = orders.get(req.s("orderNo"));
        Services.require(o != null && mine(req.token(), o), "订单不存在");
        Services.require("00".equals(o.get("status")), "订单状态已变更");
        String channel = req.s("channel");
        String chargeNo = "CH" + (++nextId);
        Object credential;
        if ("ALI_APP".equals(channel)) {
            credential = "app_id=" + APP_ID + "&out_trade_no=" + chargeNo + "&total_amount=" + o.get("consultPrice");
        } else if ("WX_APP".equals(channel)) {
            String nonce = server.newToken().substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
            String signed = "appid=" + APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + APP_ID
                    + "&prepayid=wx" + chargeNo + "&timestamp=" + time;
            credential = m("appid", APP_ID, "partnerid", APP_ID, "prepayid", "wx" + chargeNo, "package", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", time, "sign", imToken(signed).replace("-", "").toUpperCase());
        } else {
            Services.require("ONE_CREDIT".equals(channel), "不支持的支付渠道");
            Services.require(creditOpen.contains(userId(req.token())), "未开通信用就医");
            credential = null;
        }
        o.put("chargeNo", chargeNo);
        return m("channel", channel, "chargeNo", chargeNo, "version", "1.0", "credential", credential == null ? null : m(channel, credential));
    }

    @SuppressWarnings("unchecked")
    private Object userId(String sessionId) {
        return ((Map<String, Object>) patient(sessionId).get("user")).get("id");
    }

    /** Whether the patient's credit channel is open. */
    Object queryCreditInfo(HealthServer.Req req) {
        return m("isCreditOpen", creditOpen.contains(userId(req.token())) ? "1" : "0", "isFamilyDoctorUser", "0");
    }

    /** The address of the credit page on which the patient agrees to open the credit channel. */
    Object openCreditChannel(HealthServer.Req req) {
        String token = server.newToken();
        creditPages.put(token, userId(req.token()));
        return m("generateUrl", server.baseUrl() + "/credit/authorize?token=" + token);
    }

    /** The credit page of a generateUrl: the patient's credit state; its link (agree=1) opens the channel, agree=0 withdraws it. */
    synchronized String page(String path, String query) {
        String token = query == null ? "" : query.replaceAll("(^|.*&)token=([0-9a-f]+).*", "$2");
        Object user = "/credit/authorize".equals(path) ? creditPages.get(token) : null;
        if (user == null) return null;
        if (query.contains("agree=1")) creditOpen.add(user);
        if (query.contains("agree=0")) creditOpen.remove(user);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>信用就医</title></head><body><h1>信用就医</h1><p>"
                + (creditOpen.contains(user) ? "已开通" : "未开通</p><p><a href=\"/credit/authorize?token=" + token + "&agree=1\">同意授权")
                + "</p></body></html>";
    }

    /** The request's order, as its patient or a signed-in doctor may see it. */
    private Map<String, Object> viewableOrder(HealthServer.Req req) {
        Map<String, Object> o = orders.get(req.s("orderNo"));
        if (o == null) throw new HealthServer.Fail(HealthServer.FAIL, "订单不存在");
        if (!mine(req.token(), o) && !doctorSessions.containsKey(req.token())) {
            patient(req.token());
            throw new HealthServer.Fail(HealthServer.FAIL, "无权查看该订单");
        }
        return o;
    }

    Object consultInfoByOrderNo(HealthServer.Req req) {
        Map<String, Object> o = viewableOrder(req);
        Map<String, Object> record = publicRecord(o);
        long left = Math.max(0, ((Long) o.get("until") - System.currentTimeMillis()) / 1000);
        return m("orderNo", o.get("id"), "status", o.get("status"), "time", left, "record", record);
    }

    /** A short text of each order status (Constants.ConsultStatus). */
    static final Map<String, Object> STATUS_TEXTS = m("00", "待支付", "01", "已支付，等待医生接诊", "02", "已支付，排队等待接诊",
            "03", "问诊中", "04", "问诊已完成", "05", "已取消", "06", "已退款", "07", "待接诊已过期", "08", "问诊已过期",
            "09", "支付已过期", "10", "未支付已取消", "11", "已预约", "12", "已退回", "99", "义诊");

    /** The order's status and its text, as the pay, register and chat screens poll it. */
    Object consultStatusByOrderNo(HealthServer.Req req) {
        Map<String, Object> o = viewableOrder(req);
        return m("consultStatus", o.get("status"), "msg", STATUS_TEXTS.get(o.get("status")));
    }

    /** A patient's orders, or the orders of the signed-in doctor; by status and consultation type. */
    Object consultList(HealthServer.Req req) {
        String doctorId = doctorSessions.get(req.token());
        if (doctorId == null) patient(req.token());
        Set<String> status = new LinkedHashSet<>();
        for (String s : req.s("status").split(",")) {
            if (!s.isEmpty()) status.add(s);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if ((doctorId == null ? mine(req.token(), o) : doctorId.equals(o.get("doctorId")))
                    && (status.isEmpty() || status.contains(o.get("status")))
                    && (req.s("consultType").isEmpty() || req.s("consultType").equals(o.get("consultType")))) {
                out.add(publicRecord(o));
            }
        }
        return Services.page(out, req.i("pageNo", 1), req.i("rows", 20));
    }

    /**
     * The net hospital page's buttons for the consultations going on of the patient of sessionId
     * (under any of its sessions, by its IM account): each opens its chat.
     */
    synchronized String chatButtons(String sessionId) {
        StringBuilder out = new StringBuilder();
        Map<String, Object> me = patients.get(sessionId);
        for (Map<String, Object> o : orders.values()) {
            Map<String, Object> owner = patients.get(o.get("session"));
            if (me != null && owner != null && me.get("userIm").equals(owner.get("userIm")) && "03".equals(o.get("status"))) {
                out.append("<button data-bridge='").append(server.gson.toJson(m("method", "gotoChatPage", "param", m("orderId", o.get("id")))))
                        .append("' onclick=\"call(this)\">图文咨询 ").append(o.get("doctorName")).append("</button>");
            }
        }
        return out.toString();
    }

    /** The symptom descriptions the patient submitted, newest first, of a hospital and a department if given; pages count from 0. */
    Object symptomDescList(HealthServer.Req req) {
        patient(req.token());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (mine(req.token(), o) && o.containsKey("symptomDesc")
                    && (req.s("hospId").isEmpty() || req.s("hospId").equals(o.get("hospitalId")))
                    && (req.s("deptId").isEmpty() || req.s("deptId").equals(o.get("deptId")))) {
                out.add(0, m("createTime", o.get("createTime"), "hospName", o.get("hospitalName"), "deptName", o.get("deptName"),
                        "symptomDesc", o.get("symptomDesc"), "imgUrl", o.get("imgUrl")));
            }
        }
        return Services.page(out, req.i("pageNo", 0) + 1, req.i("rows", 20));
    }

    /** The evaluation kept with a rated order of this patient: each rated item with its score and labels, and the text. */
    @SuppressWarnings("unchecked")
    Object evaluationRecovery(HealthServer.Req req) {
        Map<String, Object> o = orders.get(req.s("uniqueId"));
        Services.require(o != null && mine(req.token(), o) && "1".equals(o.get("isEvaluate")), "评价不存在");
        List<Map<String, Object>> defs = (List<Map<String, Object>>) ((Map<String, Object>) evaluationItems(req)).get("items");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> kept : (List<Map<String, Object>>) o.get("evaluation")) {
            if (!"1".equals(kept.get("type"))) {
                out.add(m("type", kept.get("type"), "itemId", kept.get("itemId"), "content", kept.get("content")));
                continue;
            }
            for (Map<String, Object> item : defs) {
                for (Map<String, Object> score : (List<Map<String, Object>>) item.get("scores")) {
                    if (((Number) score.get("scoreId")).intValue() != ((Number) kept.get("scoreId")).intValue()) continue;
                    List<Map<String, Object>> labels = new ArrayList<>();
                    for (Map<String, Object> label : (List<Map<String, Object>>) score.get("labels")) {
                        if (kept.get("labels") instanceof List
                                && ((List<Object>) kept.get("labels")).contains(((Number) label.get("labelId")).doubleValue())) labels.add(label);
                    }
                    out.add(m("type", "1", "itemId", item.get("itemId"), "title", item.get("title"), "score", Integer.valueOf((String) score.get("score")),
                            "scoreId", score.get("scoreId"), "description", score.get("description"), "labels", labels));
                }
            }
        }
        return m("items", out);
    }
}
