/*
 * Turns relative paths into full request URLs against the session base URL, appends query
 * parameters to a URL, reads one parameter back out, and keeps string constants naming server
 * services. toWebUrl and toAppUrl read AppSession's base URL on each call, so their result follows
 * whatever base the session holds at that moment. appendParams and getUrlParam work on the given
 * strings alone. The two builders differ only in the context prefix they use for paths outside the
 * portal and file prefixes, and none of the methods reads the constants.
 */
package com.drabetor.mylibrary.http;

import android.text.TextUtils;

import com.drabetor.mylibrary.net.config.AppSession;

import java.net.URLDecoder;
import java.util.Map;

/**
 * All members are static and the class keeps no state of its own.
 */
public class ApiPaths {

    /**
     * 判断传进来的url是定义的url还是web url
     */
    public static String toWebUrl(String appendUrl) {
        // A null or empty argument gives an empty string, not the bare base URL.
        if (TextUtils.isEmpty(appendUrl))
            return "";
        // Anything starting with "http", which covers "https" too, counts as absolute and is
        // returned untouched.
        if (appendUrl.startsWith("http") || appendUrl.startsWith("https")) {
            return appendUrl;
        }
        // Portal and file paths go straight onto the base URL, with a '/' added only when missing:
        // with base B, "ehc-portal/x" and "/ehc-portal/x" both become "B/ehc-portal/x", and
        // "/ehc-file/f" becomes "B/ehc-file/f".
        if (appendUrl.startsWith("ehc-portal") || appendUrl.startsWith("/ehc-portal") || appendUrl.startsWith("/ehc-file"))
            appendUrl = AppSession.getInstance().getBaseUrl().concat(appendUrl.startsWith("/") ? "" : "/").concat(appendUrl);
        else
            appendUrl = AppSession.getInstance().getBaseUrl().concat("/ehc-portal-web").concat(appendUrl);
        // Any other path gets "/ehc-portal-web" with no separator added after it, so "/home"
        // becomes "B/ehc-portal-web/home"; the path must supply its own leading '/'.
        return appendUrl;
    }


    /**
     * Adds each map entry as key=value, joined by '&' and led by '?' when the URL has no query
     * yet; keys and values are concatenated exactly as given, without URL encoding, in the map's
     * iteration order.
     */
    public static String appendParams(String urlPath, Map<String, String> params) {
        // A null or empty path comes back as passed, so null stays null.
        if (TextUtils.isEmpty(urlPath))
            return urlPath;
        // A null map leaves the path as it is, and an empty map builds an empty suffix with the
        // same effect.
        if (params != null) {
            // Only whether a '?' exists is used; its position plays no further part.
            int index = urlPath.indexOf('?');
            String paramsStr = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each pair carries a leading '&', so a non-empty suffix always starts with one.
                paramsStr += "&" + entry.getKey() + "=" + entry.getValue();
            }
            // With no existing query, that first '&' becomes '?': "a/b" with x=1 and y=2 gives
            // "a/b?x=1&y=2", while "a?z=0" gives "a?z=0&x=1&y=2".
            if (paramsStr.length() > 0 && index < 0) {
                // replaceFirst takes a regular expression, but '&' is literal there and '?' is
                // literal in the replacement, so only the suffix's first character changes.
                paramsStr = paramsStr.replaceFirst("&", "?");
            }
            urlPath += paramsStr;
        }
        // The result is a new string; the caller's map is only read.
        return urlPath;
    }

    /**
     * 判断传进来的url是定义的url还是app url
     */
    public static String toAppUrl(String appendUrl) {
        // Follows the same rules as toWebUrl except for the fallback prefix: with base B, "/home"
        // becomes "B/ehc-portal-app/home", while "ehc-portal/x" still becomes "B/ehc-portal/x".
        if (TextUtils.isEmpty(appendUrl))
            return "";
        // As in toWebUrl, anything starting with "http" is treated as already absolute.
        if (appendUrl.startsWith("http") || appendUrl.startsWith("https")) {
            return appendUrl;
        }
        // The portal and file prefixes resolve exactly as in the web builder, so only the else
        // branch separates app URLs from web ones.
        if (appendUrl.startsWith("ehc-portal") || appendUrl.startsWith("/ehc-portal") || appendUrl.startsWith("/ehc-file"))
            appendUrl = AppSession.getInstance().getBaseUrl().concat(appendUrl.startsWith("/") ? "" : "/").concat(appendUrl);
        else
            appendUrl = AppSession.getInstance().getBaseUrl().concat("/ehc-portal-app").concat(appendUrl);
        return appendUrl;
    }

    /**
     * 获取url中指定参数的值
     */
    public static String getUrlParam(String urlStr, String key) {
        // Stays "" when the URL has no '?', when no pair has the requested name, or when parsing
        // throws before any match.
        String strRet = "";
        try {
            // The URL is split first and each name and value is decoded afterwards, so %26 and
            // %3D inside a value stay part of it and '+' turns into a space. A malformed escape
            // such as a lone '%', or a null URL, throws and ends in "".
            if (urlStr.indexOf('?') != -1) {
                // Only the text after the first '?' is split on '&'; a later '?' stays inside a
                // pair, and a '#' fragment is not removed, so it ends up in the last value.
                String[] contents = urlStr.substring(urlStr.indexOf('?') + 1).split("&");
                strRet = "";
                for (int i = 0; i < contents.length; i++) {
                    // A pair without '=' is skipped, so for "?b&a=1" key "a" gives "1" and key
                    // "b" gives "".
                    if (contents[i].indexOf("=") < 0)
                        continue;
                    // The name is the text before the first '=' and the value is everything after
                    // it, so "?a=b=c" gives "b=c" for key "a".
                    String split = URLDecoder.decode(contents[i].substring(0, contents[i].indexOf("=")), "utf-8");
                    String value = URLDecoder.decode(contents[i].substring(contents[i].indexOf("=") + 1), "utf-8");
                    // The loop keeps going after a match, so a repeated name yields its last
                    // value: "?a=1&a=2" with key "a" gives "2".
                    if (split.equals(key) && (value != null || !"".equals(value.trim()))) {
                        strRet = value;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed; strRet keeps any match made before the failing pair,
            // so "?a=1&b=%" with key "a" still returns "1".
            e.printStackTrace();
        }
        return strRet;
    }

    /**
     * From here on the constants hold service names, mostly dotted identifiers grouped by prefix
     * such as portal.app, portal.account, portal.v2account, portal.family, portal.sms, basis.app,
     * app and hos.order.main; a few hold relative paths instead.
     */
    public static final String getPubCodeByType = "portal.app.getPubCodeByType";
    public static final String queryRecentTreatHosp = "portal.app.queryRecentTreatHosp";

    // 个人中心
    // 向服务器申请验证码
    public static final String sendValidCode = "portal.v2account.sendCode";
    // 验证码登录/注册
    public static final String loginByValidCode = "portal.v2account.loginByCode";
    /**
     * registerWithCode shares the portal.v2account prefix with the code-sending and code-login
     * names above, while the reset names below use portal.account.
     */
    public static final String registerWithCode = "portal.v2account.registerWithCode";
    /**
     * login sits under portal.app, apart from the code-based login under portal.v2account.
     */
    public static final String login = "portal.app.login";
    // 注册密码设置
    public static final String setPassword = "portal.v2account.setPassword";
    // 重置密码
    public static final String sendValidCodeByForgot = "portal.account.sendValidCodeByForgot";
    public static final String confirmForgotPassValidCode = "portal.account.confirmForgotPassValidCode";
    public static final String resetPass = "portal.account.resetPass";
    // 变更手机号
    public static final String confirmPhoneResetValidCode = "portal.account.confirmPhoneResetValidCode";
    public static final String sendValidCode4ModifyPhone = "portal.app.sendValidCode4ModifyPhone";
    public static final String confirmModifyPhone = "portal.app.confirmModifyPhone";
    // 医惠码二维码
    public static final String ehcQrcode = "portal.app.ehcQrcode";
    public static final String verifyEhcQrcode = "portal.app.verifyEhcQrcode";
    //发送验证码
    public static final String sendVerifyCode = "portal.sms.send.verifycode";
    public static final String validVerifyCode = "portal.sms.valid.verifycode";
    //验证码验证
    public static final String confirmdVerifyCode = "portal.sms.confirmdVerifyCode";
    /**
     * Its value carries the longer portal.app.appIhpService prefix, which the two family-doctor
     * names further down also use.
     */
    public static final String loginToIhpNew = "portal.app.appIhpService.loginToIhpNew";
    //自动登录
    public static final String autoLogin = "portal.app.autoLogin";
    //修改accountid 获取新EHC
    public static final String changeEhcCard = "portal.app.changeEhcCard";
    //修改卡状态
    public static final String modifyCardStatus = "portal.app.modifyCardStatus";
    public static final String restoreCard = "portal.app.restoreCard";
    public static final String chargCardNo = "portal.app.chargCardNo";
    //4.修改密码
    public static final String modifyLoginPass = "portal.app.modifyLoginPass";
    //5.获取证件信息
    public static final String certifyIdByUserDto = "portal.account.certifyIdByUserDTO";
    //5.获取证件信息
    public static final String certifyIdByUserDto2 = "portal.account.certifyIdByUserDTO2";
    /**
     * familyCertifyId uses the portal.family prefix, unlike the two certifyId names above, which
     * use portal.account.
     */
    public static final String familyCertifyId = "portal.family.certifyId";
    //6.解除就诊卡
    public static final String unbindSicard = "portal.app.unbindSicard";
    //获取疫苗信息
    public static final String getVaccineInformation = "portal.app.getVaccineInformation";
    //提现
    public static final String withdraw = "portal.app.withdraw";
    public static final String transfer = "portal.app.transfer";
    //预约挂号-----------------------
    //10.查询用户注册状态
    public static final String queryOrgMappingInfo = "portal.app.queryOrgMappingInfo";
    //医院授权
    public static final String authCode = "portal.app.authCode";
    //查询充值状态
    public static final String queryChargeStatus = "portal.app.queryChargeStatus";
    public static final String getBankCardType = "portal.app.getBankCardType";
    //获取预约科室
    public static final String getDeptList = "portal.app.getDeptList";
    ;
    //19.获取预约医生列表
    public static final String getDoctorList = "portal.app.getDoctorList";
    public static final String getDocSchedule = "portal.app.getDocSchedule";
    /**
     * getFamilyByResident is a portal.family name placed among the appointment names.
     */
    public static final String getFamilyByResident = "portal.family.getFamilyByResident";
    //20.获取号源时间
    public static final String getSourceList = "portal.app.getSourceList";
    //预约
    public static final String book = "portal.app.book";
    //23.取消预约
    public static final String cancelBook = "portal.app.cancelBook";
    public static final String getOrderList = "portal.app.getOrderList";
    public static final String getOrderInfo = "portal.app.getOrderInfo";

    //充值流程
    //28.查询余额
    public static final String queryBalance = "portal.app.queryBalance";
    //29.查询冲值通道列表
    public static final String chargeChannel = "portal.app.chargeChannel";
    //30.请求充值
    public static final String charge = "portal.app.charge";

    //读医保卡
    //查询医保卡
    public static final String querySSCard = "portal.app.querySSCard";
    /**
     * findMedicalGuideRuleApp uses the short app prefix, as do findMedicalGuideMenuApp and most of
     * the addressing block near the end.
     */
    public static final String findMedicalGuideRuleApp = "app.findMedicalGuideRuleApp";
    //查询银行卡
    public static final String getBankCardList = "portal.app.getBankCardList";
    //绑定银行卡短信
    public static final String addBankCardSms = "portal.app.addBankCardSms";
    //绑定银行卡
    public static final String addBankCard = "portal.app.addBankCard";
    //求助解除银行卡
    public static final String removeBankCard = "portal.app.removeBankCard";
    public static final String bankCardCertify = "portal.app.bankCardCertify";
    //户口--------
    //最近转账
    public static final String recentTransfer = "portal.app.recentTransfer";
    //40.修改用户头像
    public static final String updateUserIcon = "portal.app.updateUserIcon";
    //41.家庭成员信息
    public static final String getFamilyNewAlt = "portal.family.getFamilyNew";
    /**
     * getFamilyNew holds exactly the same string as getFamilyNewAlt, so both constants name one
     * service.
     */
    public static final String getFamilyNew = "portal.family.getFamilyNew";
    public static final String addFamily = "portal.family.addFamily";
    //42.添加家庭成员-同一户口
    public static final String addFamilyFromResident = "portal.family.addFamilyFromResident";
    ///43.添加家庭成员-医惠码
    public static final String addFamilyFromEhc = "portal.family.addFamilyFromEhc";
    public static final String addFamilyFromCszh = "portal.family.addFamilyFromCszh";
    //44.添加家庭成员-姓名加身份证//45.扫码添加 使用addFamilyFromEhc
    public static final String addFamilyByNameAndIdNo = "portal.family.addFamilyByNameAndIdNo";
    // 46.注销家庭成员      
    public static final String offFamily = "portal.family.offFamily";
    // 47.就诊人关系列表   
    public static final String getFamilyRelationNew = "portal.family.getFamilyRelationNew";
    //48.修改就诊人关系
    public static final String modifyFamilyRelation = "portal.family.modifyFamilyRelation";
    //49.家庭成员转换
    public static final String switchFamily = "portal.family.switchFamily";
    //上次转账记录
    public static final String getCardRecordByCode = "portal.app.getCardRecordByCode";
    public static final String familyTransList = "portal.app.familyTransList";
    /**
     * addFamilyByOcr uses portal.family although it is declared among portal.app names.
     */
    public static final String addFamilyByOcr = "portal.family.addFamilyByOcr";
    public static final String getSmsCenter4xc = "portal.app.getSmsCenter4xc";
    public static final String getMsgList4xc = "portal.app.getMsgList4xc";
    public static final String certifyUser = "portal.app.certifyUser";
    public static final String queryUppInfo = "portal.app.queryUppInfo";
    //73.获取医惠码
    public static final String getCardNoByPhoneIdNo = "portal.app.getCardNoByPhoneIdNo";

    /**
     * getCardNoByPhone and getCardNoByIdNo use portal.account, whereas getCardNoByPhoneIdNo above
     * uses portal.app.
     */
    public static final String getCardNoByPhone = "portal.account.getCardNoByPhone";

    public static final String getCardNoByIdNo = "portal.account.getCardNoByIdNo";

    //注销用户
    public static final String cancelAccount = "portal.account.cancelAccount";

    //医惠码二维码
    public static final String bindEhcByQrcode = "portal.app.bindEhcByQrcode";
    public static final String idCard = "portal.app.idCard";
    public static final String idCardByFamily = "portal.app.idCardByFamily";
    /**
     * idCardByFamilyAlt repeats idCardByFamily's string exactly, so both name the same service.
     */
    public static final String idCardByFamilyAlt = "portal.app.idCardByFamily";
    //自行录入医惠码
    public static final String selfInputEhc = "portal.app.selfInputEhc";
    //    登录获取token[redirectLogin]
    public static final String fetchToken = "portal.app.fetchToken";
    //    注册并登录[redirectLogin]
    public static final String registerAndLogin = "portal.app.registerAndLogin";
    ///4 拼音/首字母 获取主页标题列表
    public static final String findMyMenu = "basis.app.bjxc.menu.findMyMenu";
    ///5 保存我的常用
    public static final String addMyMenus = "basis.app.bjxc.menu.addMyMenus";
    ///6 首页接口
    public static final String findAllMenuListNew = "basis.app.bjxc.menu.findAllMenuListNew";
    /**
     * The next constant, getInfoListHtml, is a relative page path ending in .html, with no leading
     * '/', rather than a dotted name.
     */
    public static final String queryMenu = "basis.app.bjxc.menu.queryMenu";
    //7 查询问诊咨询
    public static final String getInfoListHtml = "healthInfo/getInfoList.html";
    ///8 疫苗查询接口  最新
    public static final String findVacChildrenList = "basis.app.bjxc.knowledge.findVacChildrenList";
    public static final String getListFixedReleation = "portal.family.getListFixedReleation";
    /**
     * logout and logoutEhc hold different strings, so they name two separate services.
     */
    public static final String logout = "portal.app.logout";
    public static final String logoutEhc = "portal.app.logoutEhc";
    //16.进入我的菜单首页搜索
    public static final String listCustomIndex = "basis.app.bjxc.menu.listCustomIndex";
    public static final String getReportListNew = "portal.app.getReportListNew";
    ////4.检验报告预检查
    public static final String getReportInfoNew = "portal.app.getReportInfoNew";
    ////4.本账户列表接口
    public static final String getTreatList = "portal.app.getTreatList";
    ////17.住院费用查询
    public static final String getInTreatFee = "portal.app.getInTreatFee";
    //住院款交易记录
    public static final String getInTreatFeeList = "portal.app.getInTreatFeeList";
    //本账户住院列表接口
    public static final String getInTreatList = "portal.app.getInTreatList";
    public static final String getInTreatBalance = "portal.app.getInTreatBalance";
    //就医指南
    public static final String getMedicalGuide = "portal.app.getMedicalGuide";
    ///////////门诊/收费
    //1.未缴费查询接口
    public static final String queryWaitPay = "portal.app.queryWaitPay";
    //3.本账户门诊列表接口
    public static final String getOutTreatList = "portal.app.getOutTreatList";
    //4.门诊费用查询
    public static final String getOutTreatFee = "portal.app.getOutTreatFee";
    //5.门诊款交易记录
    public static final String getOutTreatFeeList = "portal.app.getOutTreatFeeList";
    public static final String getOutTreatBalance = "portal.app.getOutTreatBalance";
    //1.查询医院帐户余额接口
    public static final String queryHospAccountBalance = "portal.app.queryHospAccountBalance";
    //2.账户余额退款接口
    public static final String balanceReturn = "portal.app.balanceReturn";
    //月度统计
    public static final String monthlyStatistics = "portal.app.monthlyStatistics";
    //5.查询近七天/下半月接口
    public static final String getCardRecordList = "portal.app.getCardRecordList";
    //5.查询近七天新接口
    public static final String chargeList = "portal.app.chargeList";
    //0.获取目录数据接口
    public static final String getMyMenu = "basis.app.bjxc.menu.getMyMenu";
    //1.根据院区项目动态筛选排序接口
    public static final String updateMyMenu = "basis.app.bjxc.menu.updateMyMenu";
    /**
     * The names from here through settleResultDetail all use the portal.app prefix.
     */
    public static final String addCallRecord = "portal.app.addCallRecord";
    public static final String getHealthInfo = "portal.app.getHealthInfo";
    public static final String getHealthInfoHome = "portal.app.getHealthInfoHome";
    public static final String getLastSurveyInfo = "portal.app.getLastSurveyInfo";
    public static final String sendUserSurvey = "portal.app.sendUserSurvey";
    public static final String findHealthInfo = "portal.app.findHealthInfo";
    public static final String settleResultDetail = "portal.app.settleResultDetail";
    //医院消息列表
    public static final String getSystemInfoList = "portal.app.getSystemInfoList";
    //查询消息详情
    public static final String getSystemInfoDetail = "portal.app.getSystemInfoDetail";
    public static final String settleRecharge = "portal.app.settleRecharge";
    //拉取最新包
    public static final String latestPackage = "portal.app.latestPackage";
    //查询版本详情
    public static final String getAppVersionDetail = "portal.app.getAppVersionDetail";
    //版本信息管理
    public static final String listAppVersion = "portal.app.listAppVersion";
    //设备指纹
    public static final String saveDeviceInfo = "portal.app.saveDeviceInfo";
    public static final String setFingerprintDeviceInfo = "portal.app.setFingerprintDeviceInfo";
    //设备登录
    public static final String deviceInfoLogin = "portal.app.deviceInfoLogin";
    //更新免密支付开关
    public static final String updateUserPreference = "portal.app.updateUserPreference";
    //列出免密支付开关
    public static final String listUserPreference = "portal.app.listUserPreference";
    //是否已设置密码
    public static final String hasAccountPwd = "portal.app.hasAccountPwd";
    //校验密码
    public static final String validPassword = "portal.app.validPassword";
    //重置密码
    public static final String resetPwd = "portal.app.resetPwd";

    /**
     * alterPwd and resetPwd above are distinct portal.app names, separate from the portal.account
     * resetPass earlier.
     */
    public static final String alterPwd = "portal.app.alterPwd";

    public static final String getMyUsageRecord = "portal.app.getMyUsageRecord";
    //根据患者身份证及姓名查询住院信息
    public static final String getSicardByIdNoAndName = "portal.app.getSicardByIdNoAndName";
    //绑定住院信息到医惠
    public static final String bindSicard = "portal.app.bindSicard";
    //获取授权认证信息
    public static final String getAuthCardInfo = "portal.app.getAuthCardInfo";
    public static final String updateAuthcard = "portal.app.updateAuthcard";
    //透传城市服允许跳转的URL
    public static final String cityHealthCheckUrl = "portal.app.cityHealthCheckUrl";

    //4.FAQ分类列表
    public static final String faqCategory = "basis.app.faqCategory";
    //查询提问列表
    public static final String faqList = "basis.app.faqList";
    //我要反馈
    public static final String extAddFeedback = "basis.app.extAddFeedback";
    //问题反馈列表
    public static final String listFeedback = "basis.app.listFeedback";
    //问题反馈
    public static final String showFeedbackDetails = "basis.app.showFeedbackDetails";
    //问题反馈回复
    public static final String replyAdd = "basis.app.replyAdd";
    //用户满意度调查
    public static final String applySurvey = "portal.app.applySurvey";
    //获取直播token
    public static final String alilivexLoginAuthString = "alilivex.loginauthstring";
    //获取预约预检信息
    public static final String preTransList = "portal.app.pre.trans.list";
    //获取住院项目详情
    public static final String preTransDetail = "portal.app.pre.trans.detail";
    //人脸比对
    public static final String faceCompare = "portal.app.faceCompare";
    /**
     * These certification names all share the portal.app prefix and differ only in their last
     * segment.
     */
    public static final String getCertifyWay = "portal.app.getCertifyWay";
    public static final String aliCertify = "portal.app.aliCertify";
    public static final String ocrIdVerify = "portal.app.ocrIdVerify";
    public static final String aliFaceCertify = "portal.app.aliFaceCertify";
    public static final String aliFaceCertifyResult = "portal.app.aliFaceCertifyResult";
    public static final String xcFaceCertify = "portal.app.xcFaceCertify";
    /**
     * faqListAlt and faqCategoryAlt repeat the strings of faqList and faqCategory exactly.
     */
    public static final String faqListAlt = "basis.app.faqList";
    public static final String faqCategoryAlt = "basis.app.faqCategory";
    //健康码信息的获取
    public static final String getHealthStatus = "portal.app.getHealthStatus";
    public static final String nucleicAcidInfo = "portal.app.nucleicAcidInfo";
    //搜索
    public static final String listQueryKeyword = "basis.app.bjxc.menu.listQueryKeyword";
    //获取首页搜索关键词
    public static final String getTopList = "basis.app.bjxc.getTopList";
    //评价faqDetail
    public static final String rateFaqDetail = "basis.app.rateFaqDetail";
    //12.查询缴费状态
    public static final String settleOnepayQuery = "portal.app.settleOnepayQuery";
    //20.交易结果明细
    public static final String settleResultList = "portal.app.settleResultList";
    /**
     * findMyMenuIndex and findMenuIndex differ only by "My", in both the constant and its value.
     */
    public static final String findMyMenuIndex = "basis.app.bjxc.menu.findMyMenuIndex";
    public static final String findMenuIndex = "basis.app.bjxc.menu.findMenuIndex";
    //大厅地图预约
    public static final String findMedicalGuideMenuApp = "app.findMedicalGuideMenuApp";
    //大厅地图就医
    public static final String medicalIntroService = "portal.app.medicalIntroService";
    //服务协议
    public static String serviceAgreementPath = "/serviceAgreement";
    /**
     * Unlike appointAgreementPath, this and serviceAgreementPath are not final, so other code may
     * reassign them at run time; all three start with '/', so toWebUrl turns "/privacyAgreement"
     * into "B/ehc-portal-web/privacyAgreement".
     */
    public static String privacyAgreementPath = "/privacyAgreement";
    public static final String appointAgreementPath = "/appointAgreement";

    ///72.数字人民币查询余额
    public static final String queryCard = "portal.app.queryCard";
    // -------------寻址 start-------- 
    public static final String getAppVersionBasis = "app.findAppGuidePage";
    /**
     * The addressing block mixes the short app prefix with basis.app, which is used for the doctor
     * and medical lists.
     */
    public static final String getMedicalBuilding = "app.findMedicalBuildingApp";
    public static final String getMedicalDepart = "app.findMedicalDepartApp";
    public static final String getMedicalGuideApp = "app.findMedicalGuideApp";
    public static final String findDoctorApp = "app.findDoctorApp";
    public static final String getMedicalDoctor = "basis.app.listAppMedicalDoctor";
    public static final String getAppMedical = "basis.app.listAppMedical";
    //---------------寻址 end------
    //查询家庭医生信息
    public static final String queryFamilyDoctorInfo = "portal.app.appIhpService.queryFamilyDoctorInfo";
    //查找家庭医生
    public static final String findFamilyDoctor = "portal.app.appIhpService.findFamilyDoctor";
    //获取当前用户登录信息
    public static final String getCurrentUserLoginInfo = "portal.app.getCurrentUserLoginInfo";
    //第三方支付下单
    public static final String payOrderInfo = "hos.order.main.payOrderInfo";
    //支付查询
    public static final String queryOrderPayState = "hos.order.main.queryOrderPayState";
    //获取家庭健康档案地址
    public static final String getXcFamilyUrl = "portal.app.bjxc.getXcFamilyUrl";
    /**
     * queryMedicalSocial follows the hos.order.main payment names but returns to the portal.app
     * prefix.
     */
    public static final String queryMedicalSocial = "portal.app.queryMedicalSocial";
    //  消息更新为已读状态
    public static final String updateNotRead = "portal.app.updateNotRead";
    public static final String authenticationMethodSelect = "portal.app.authenticationMethodSelect";
    // 本地就医指引
    public static final String localMedicalGuide = "basis.app.localMedicalGuide";
    /**
     * behaviorEventUpload ends the list; like every constant here it is a plain string that the
     * class's own methods never read.
     */
    public static final String behaviorEventUpload = "portal.app.behaviorEventUpload";

}
