package server;

import static server.HealthServer.m;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Seed data of the backend stand-in (not the real service's content): dictionary codes, menus,
 * app versions, articles and FAQs that {@link Services} starts with and then changes.
 */
final class Seed {
    private Seed() {
    }

    static void fill(Services s) {
        s.dictionary.add(m("type", "EHC_PORTAL_HOTLINE_WORK", "key", "hotline", "name", "", "value", "010-12345678"));
        s.dictionary.add(m("type", "EHC_PORTAL_HOTLINE_WORK", "key", "worktime", "name", "工作时间", "value", "8:00-17:30"));
        s.dictionary.add(m("type", "HOME_PAGE_MSG", "key", "msg", "name", "首页提示", "value", "电子健康卡已支持全区医院就诊使用"));
        s.dictionary.add(m("type", "PRIVACY_POLICY", "key", "20250101", "name", "隐私政策版本", "value", "/ehc-portal-web/privacy"));
        s.dictionary.add(m("type", "FEEDBACK_TYPE", "key", "01", "name", "功能建议", "value", "01"));
        s.dictionary.add(m("type", "FEEDBACK_TYPE", "key", "02", "name", "使用问题", "value", "02"));

        // menu code, title, top section, my-menu default, home sub-menu, needLogin, isAndroidUrl, url, category, userType
        Object[][] menus = {
                {"YYGH", "预约挂号", null, true, true, "2", "1", "/ehc-portal-web/appoint/departList", "就医服务", null},
                {"ZXWZ", "在线问诊", "TSZT", true, true, "3", "5", "/ihp/consult?sessionId=#SESSIONID&platId=#PLATID", "就医服务", null},
                {"JYQY", "家医签约", "GAJR", false, true, "1", "1", "/ehc-portal-web/familyDoctor/sign", "就医服务", null},
                {"ZDJF", "诊间缴费", null, true, true, "2", "6", "/xcehc/CheckActivity", "就医服务", null},
                {"JCBG", "检查报告", "TSZT", false, true, "2", "1", "/ehc-portal-web/report/list", "健康档案", null},
                {"JKDA", "健康档案", null, false, false, "2", "1", "/rhin/ehr?skipUrl=mineRecord", "健康档案", null},
                {"ETBJ", "儿童保健", "GAJR", false, false, "1", "1", "/ehc-portal-web/child/index", "妇幼保健", "CHILD"},
                {"YCBJ", "孕产保健", "GAJR", false, false, "1", "1", "/ehc-portal-web/pregnant/index", "妇幼保健", null},
                {"ZSK", "知识库", "JKGJ", false, false, "0", "1", "/ehc-portal-web/knowledgePage", "健康工具", null},
                {"YXJSQ", "医学计算器", "JKGJ", false, false, "0", "1", "/ehc-portal-web/knowledge/calculator", "健康工具", null},
                {"YJJJ", "一键急救", "TSZT", false, true, "1", "1", "/ehc-portal-web/oneKeyEmergency", "就医服务", null},
                {"JKZX", "健康资讯", "SYLB", false, false, "0", "1", "/ehc-portal-web/news", "健康工具", null},
                {"YSZX", "医生咨询", null, true, true, "3", "4", "com.taltalio.healthxicheng.utils.netHospital.OnlineInquiry#toDoctorInquiry", "就医服务", null},
        };
        int sort = 1;
        for (Object[] r : menus) {
            s.menus.add(m("menuId", "M" + sort, "indexId", "M" + sort, "menuCode", r[0], "title", r[1], "top", r[2],
                    "isDefault", r[3], "custom", r[4], "needLogin", r[5], "isAndroidUrl", r[6], "androidUrl", r[7],
                    "url", r[7], "webUrl", r[7], "typeName", r[8], "userType", r[9], "enabled", "01", "state", "1",
                    "iconUrl", "/static/menu/" + ((String) r[0]).toLowerCase() + ".png",
                    "imgUrl", "/static/menu/" + ((String) r[0]).toLowerCase() + "_banner.png", "sortNum", sort, "sort", String.valueOf(sort),
                    "desc", r[1] + "服务", "callType", "1"));
            s.keywords.add((String) r[1]);
            sort++;
        }

        s.versions.add(m("id", "V1", "platform", "android", "versionName", "1.0.0", "versionCode", "1", "title", "首个版本",
                "updateMsg", "电子健康卡、预约挂号、在线问诊", "required", "n", "state", "1", "fileSize", "21.3M",
                "createTime", "20250110100000", "url", "/download/app-1.0.0.apk"));
        s.versions.add(m("id", "V2", "platform", "android", "versionName", "1.1.0", "versionCode", "2", "title", "服务订阅",
                "updateMsg", "新增我的订阅与帮助反馈", "required", "n", "state", "1", "fileSize", "22.8M",
                "createTime", "20250618100000", "url", "/download/app-1.1.0.apk"));

        String[][] articles = {
                {"09", "冬季如何预防流感", "接种疫苗、勤洗手、保持通风是预防流感的有效办法。"},
                {"09", "家庭医生签约服务指南", "签约后可获得健康评估、慢病随访等服务。"},
                {"11", "科学认识高血压", "高血压是常见慢性病，规律服药和监测很重要。"},
                {"20", "孕期营养要点", "孕期应均衡饮食，适量补充叶酸和铁。"},
                {"32", "儿童疫苗接种时间表", "按时接种是保护儿童健康的重要措施。"},
                {"31", "近期传染病防控提示", "出现发热咳嗽请及时就医并佩戴口罩。"},
        };
        int a = 1;
        for (String[] r : articles) {
            s.articles.add(m("id", (long) a, "type", r[0], "title", r[1], "content", r[2], "callType", "1",
                    "imgUrl", "/static/news/a" + a + ".png", "createTime", "2025110" + a + "090000", "readNum", 0));
            a++;
        }

        s.faqCategories.add(m("id", "C1", "cateName", "账号与登录", "cateSort", 1, "cateFloor", 1, "type", "01", "cateStatus", "01"));
        s.faqCategories.add(m("id", "C2", "cateName", "电子健康卡", "cateSort", 2, "cateFloor", 1, "type", "01", "cateStatus", "01"));
        s.faqCategories.add(m("id", "C3", "cateName", "就诊指南", "cateSort", 3, "cateFloor", 1, "type", "2", "cateStatus", "01"));
        s.faqs.add(m("id", "Q1", "cateId", "C1", "question", "忘记密码怎么办？", "answer", "在登录页点击忘记密码，验证手机号后重设。", "sort", 1, "detailStatus", "01"));
        s.faqs.add(m("id", "Q2", "cateId", "C1", "question", "如何更换手机号？", "answer", "在账号信息中验证身份后更换手机号。", "sort", 2, "detailStatus", "01"));
        s.faqs.add(m("id", "Q3", "cateId", "C2", "question", "如何领取电子健康卡？", "answer", "完成实名认证后即可领取。", "sort", 1, "detailStatus", "01"));
        s.faqs.add(m("id", "Q4", "cateId", "C3", "question", "就诊指南", "answer", "<p>到院后凭电子健康卡二维码挂号、缴费和取报告。</p>", "sort", 1, "detailStatus", "01"));
    }

    /** The words the all-services screen titles each menu userType code's group with. */
    static Map<String, Object> userTypes() {
        return m("CHILD", "儿童");
    }

    /** The headers getTopList files menus under. */
    static List<Map<String, Object>> topSections() {
        return Arrays.asList(
                m("menuCode", "TSZT", "title", "特色主推", "iconUrl", "/static/top/tszt.png"),
                m("menuCode", "GAJR", "title", "关爱家人", "iconUrl", "/static/top/gajr.png"),
                m("menuCode", "JKGJ", "title", "健康工具", "iconUrl", "/static/top/jkgj.png"),
                m("menuCode", "SYLB", "title", "首页轮播", "iconUrl", "/static/top/sylb.png"));
    }

    /** The medical tab's sections (listCustomIndex) with the codes of the menus filed under each. */
    static List<Map<String, Object>> medicalSections() {
        return Arrays.asList(
                m("menuCode", "FYBJ", "title", "妇幼保健", "codes", Arrays.asList("ETBJ", "YCBJ")),
                m("menuCode", "BJQT", "title", "便捷服务", "codes", Arrays.asList("YYGH", "ZXWZ", "ZDJF", "YSZX")),
                m("menuCode", "JYQY", "title", "家医签约", "codes", Arrays.asList("JYQY", "YYGH", "ZXWZ")),
                m("menuCode", "GCTQ", "title", "特色服务", "codes", Arrays.asList("JCBG", "YJJJ", "ZSK", "YXJSQ")));
    }

    /** The concern survey new users answer after signing in. */
    static Map<String, Object> survey() {
        return m("surveyId", "S1", "id", "S1", "name", "您关注哪些健康服务？", "surveyQuestionList", Arrays.asList(
                m("id", "SQ1", "name", "关注的服务", "surveyOptionList", Arrays.asList(
                        m("id", "O1", "name", "医疗服务", "value", "医疗服务#预约挂号、在线问诊"),
                        m("id", "O2", "name", "健康体检", "value", "健康体检#体检预约与报告查询"),
                        m("id", "O3", "name", "儿童保健", "value", "儿童保健#疫苗接种与生长发育"),
                        m("id", "O4", "name", "生育服务", "value", "生育服务#孕产期保健")))));
    }

    /** The message-centre rows, one per message type; callType 1 opens that type's message list. */
    static List<Map<String, Object>> messageTypes() {
        return Arrays.asList(
                m("type", "1", "title", "系统消息", "callType", "1", "iconUrl", "/static/msg/system.png"),
                m("type", "2", "title", "就诊提醒", "callType", "1", "iconUrl", "/static/msg/visit.png"),
                m("type", "3", "title", "反馈回复", "callType", "1", "iconUrl", "/static/msg/feedback.png"));
    }

    /** The home grid's last entry: the all-services screen, opened by class name (isAndroidUrl 2). */
    static Map<String, Object> allServices() {
        return m("menuId", "M0", "menuCode", "GDFW", "title", "更多服务", "needLogin", "0", "isAndroidUrl", "2",
                "androidUrl", "com.taltalio.healthxicheng.mvp.ui.activity.AllServiceActivity", "iconUrl", "/static/menu/gdfw.png");
    }
}
