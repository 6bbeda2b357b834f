/*
 * Keeps the service connection settings as public static fields shared across the whole process:
 * base URL, prefix, platform ID, app ID and app secret. Alongside them sits a long list of
 * endpoint constants. The settings start empty and are filled in one of two ways: directly through
 * the five-argument setDefaultConfig, or from application meta-data through the Context overload,
 * which calls the first only when four required values are present. getBaseUrl reads BASE_URL at
 * call time, so a URL built before configuration never picks up a later base URL. Endpoint
 * constants come in two shapes: dotted or camel-case method names such as "hop.trade.query", and
 * slash-leading paths such as "/consult/pay".
 */
package com.taltalio.inquiry.constant;

import android.content.Context;

import com.taltalio.inquiry.utils.DeviceUtils;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.StringUtil;

public class UrlConstant {


    /**
     * 基础请求地址
     */
    public static String BASE_URL = "";

    /**
     * 请求前缀
     */
    public static String PREFIX = "";

    /**
     * 平台ID
     */
    public static String PLAT_ID = "";

    /**
     * 应用ID
     */
    public static String APP_ID = "";

    /**
     * 应用秘钥
     */
    public static String APP_SECRET = "";

    /**
     * 拼接基础请求，已是完整地址时原样返回
     */
    public static String getBaseUrl(String url) {
        String realUrl;
        if (url !=null && url.startsWith("http")) {
            realUrl = url;
        }else {
            // This is plain concatenation with no separator handling. A slash-leading path joins
            // cleanly only onto a BASE_URL without a trailing slash; otherwise the result contains
            // "//". Dotted names such as "hop.trade.query" get no slash at all.
            realUrl = BASE_URL + url;
        }
        return realUrl;
    }

    /**
     * 设置默认的医保移动支付相关参数
     */
    public static void setDefaultConfig(String baseUrl,String prefix,String appId,String appSecret,String platId){
        // Overwrites all five fields unconditionally, with no locking, even when a value is null
        // or empty. The last call wins, and every later getBaseUrl call sees the new BASE_URL.
        UrlConstant.BASE_URL = baseUrl;
        UrlConstant.PREFIX = prefix;
        UrlConstant.APP_ID = appId;
        UrlConstant.APP_SECRET = appSecret;
        UrlConstant.PLAT_ID = platId;
    }

    /**
     * 从AndroidManifest读取并设置默认的医保移动支付相关参数
     */
    public static void setDefaultConfig(Context context){
        // Each value comes from a named meta-data entry read through DeviceUtils. The keys are
        // read in a different order from the parameter order used in the call below.
        String appId = DeviceUtils.getMetaDataFromAppication(context,"YLZ_INQUIRY_APP_ID");
        String platId = DeviceUtils.getMetaDataFromAppication(context,"YLZ_INQUIRY_PLAT_ID");
        String appSecret = DeviceUtils.getMetaDataFromAppication(context,"YLZ_PAY_MEDICARE_APP_SECRET");
        String baseUrl = DeviceUtils.getMetaDataFromAppication(context,"YLZ_INQUIRY_APP_URL");
        String preFix = DeviceUtils.getMetaDataFromAppication(context,"YLZ_INQUIRY_APP_PREFIX");
        // Base URL, app ID, app secret and prefix must all be non-empty. platId is not checked, so
        // configuration still proceeds without it and PLAT_ID is overwritten with whatever the
        // lookup returned.
        if (!StringUtil.isEmpty(baseUrl)
                && !StringUtil.isEmpty(appId)
                && !StringUtil.isEmpty(appSecret)
                && !StringUtil.isEmpty(preFix)
        ) {
            // Arguments are reordered to match the overload's signature: baseUrl, prefix, appId,
            // appSecret, platId.
            setDefaultConfig(baseUrl,preFix,appId,appSecret,platId);
        }else {
            // When any required value is missing, nothing is written and the fields keep their
            // earlier values; only a debug log records the case.
            InquiryLogs.d("没有在AndroidManifest配置医保移动支付相关参数。");
        }
    }


    /**
     * 当前是否线上环境
     */
    public static final boolean IS_ENTRY = false;

    //请求成功码
    public static final String CODE_SUCCESS = "000000";
    //不支持无证件号
    public static final String CODE_UNSUPPORT_NOT_ID_NO = "220052";

    /**
     * From here through GET_USER_BY_TOKEN the values are dotted or camel-case method names rather
     * than paths, except FILE_UPLOAD. They carry no leading slash, so getBaseUrl would append them
     * directly to BASE_URL.
     */
    public static final String COMMON = "hop.sdk.common";
    public static final String BIND_CARD = "hop.mmpay.bind.card";
    public static final String BIND_QUERY = "hop.mmpay.bind.query";
    public static final String MIS_COUNT = "hopMMPayAppSms.mmpay";
    public static final String QUERY_SETTLE = "hop.query.settle";
    public static final String QUERY_TRADE = "hop.trade.query";
    public static final String WAIT_PAY = "hop.query.wait.pay";
    public static final String TRADE_RECPAY = "hop.trade.recpay";
    /**
     * This is the only slash-leading path in this group of dotted names, so it joins onto BASE_URL
     * the same way as the paths further down.
     */
    public static final String FILE_UPLOAD = "/file/upload";
    public static final String SEND_MSG = "hopMMPayAppSms.sendSms";
    public static final String GET_CHANNEL = "hopMMPayAppSms.getChannel";
    public static final String VALIDATE_SIGN = "hopMMPayAppSms.validateSign";
    public static final String GET_USER_BY_TOKEN = "hopMMPayAppSms.getUserInfoByToken";
    //问诊科室接口名称
    public static final String REQUEST_CONSULT_DEPART = "portal.app.getConsultDepart";

    //cod***************************************************************************************
    //会诊相关
    public static final String SAVE_USER_CACHE = "/ep-appointment-app/gateway-service";
    //医院列表
    public static final String HOSP_LIST = "/hospInfo/findConsultHospital";
    //科室
    public static final String DEPART_LIST = "/hospInfo/findConsultDepart";
    //医生列表
    public static final String DOCTOR_LIST = "/hospInfo/queryConsultDoctor";
    /**
     * Sits in the same /hospInfo/ group as DOCTOR_LIST above and differs only in the last path
     * segment.
     */
    public static final String RETREAT_DOCTOR_LIST = "/hospInfo/queryDoctorRetreat";
    //会诊医生列表
    public static final String CONSULTATION_DOCTOR_LIST = "/consult/queryCodDoctors";
    //关注医生
    public static final String FOLLOW_DOCTOR = "/hospInfo/followDoctor";
    //关注医生列表获取
    public static final String FOLLOW_DOCTOR_LIST = "/user/follow/doctors";
    //创建会诊
    public static final String CREATE_CONSULTATION = "/consult/createTeamOfDoctor";
    //接收拒绝创建会诊
    public static final String ACCEPT_OR_REFUSE_CONSULTATION = "/consult/operateConsultOfDoctor";
    //完成该会诊
    public static final String FINISH_CONSULTATION = "/consult/finishConsultOfDoctor";
    //判断是否可以结束会诊
    public static final String IS_CAN_FINISH_CONSULTATION = "/consult/isEndCod";
    //存储临时会诊
    public static final String STORE_TEMP_CONSULTATION = "/consult/storeTempCod";
    //保存会诊意见
    public static final String SAVE_CONSULTATION_OPINION = "/consult/saveConsultOpinion";
    //创建的会诊单
    public static final String CONSULT_ORDER_LIST = "/consult/getCodList";
    //根据订单号获取问诊信息
    public static final String ORDER_DETAIL = "/consult/getConsultInfoByOrderNo";
    //会诊单详情
    public static final String CONSULT_ORDER_DETAIL = "/consult/getCodInfo";


    //patient**********************************************************************************************
    //获取患者列表
    public static final String PATIENT_LIST = "/user/patient/search";

    //android**************************************************************************************************
    //app初始化接口
    public static final String REQUEST_BASEBA_INIT = "/base/initial";
    //获取电子病历
    public static final String REQUEST_MER = "/medical/getMedRecore";
    //获取公共代码列表
    public static final String REQUEST_DEPT_TABLES = "/hospInfo/getPubCodeList";
    //上传反馈意见
    public static final String SAVE_REPORT = "/feedback/saveEntity";
    //提交症状信息
    public static final String SUBMIT_SYMPTOM = "/consult/submissionSymptomDesc";
    //发送医嘱信息
    public static final String SEND_ORDER = "/consult/sendInstructionsMsg";
    //原因
    public static final String REPORT_REASON_LIST = "/dictionary/list";
    //重新下单
    public static final String RESEND_ORDER = "/consult/againOrder";
    //医生退款
    public static final String ORDER_REBACK = "/consult/doctorRefund";
    //患者账户信息
    public static final String REQUEST_PATIENT_DETAIL = "/user/account/info";
    //医生详情
    public static final String REQUEST_DOCTOR_DETAIL = "/doctor/patient/getDoctorDetail";
    //获取待评价列表
    public static final String GET_EVA_LIST = "/evaluation/list";
    //获取评价标签
    public static final String GET_EVA_TAG = "/evaluation/label/count";
    //提交评价
    public static final String COMMIT_EVALUATION = "/evaluation/submit";
    //查看评价
    public static final String LOOK_OVER_EVALUATION = "/evaluation/recovery";
    //获取问诊过的医生列表
    public static final String RECENT_DOCTOR_LIST = "/consult/queryInquiryDoctor";
    //获取消息模板
    public static final String MSG_TEMPLATE_LIST = "/custom/msg/list";
    //删除消息模板
    public static final String MSG_TEMPLATE_DEL = "/custom/msg/delete";
    //修改消息模板
    public static final String MSG_TEMPLATE_EDIT = "/custom/msg/update";
    //新增消息模板
    public static final String MSG_TEMPLATE_ADD = "/custom/msg/save";
    //消息模板不分页查询
    public static final String MSG_TEMPLATE_SEARCH = "/custom/msg/search";
    //设置医生在线状态（心跳）
    public static final String UPDATE_DOCTOR_ONLINE_STATUS = "/doctor/update/status";
    //更改认证状态
    public static final String UPDATE_AUTH_STATUS = "/patient/check/updateAuthStatus";
    //阅读消息
    public static final String READ_MESSAGE = "/cms/msg/update";
    //更新消息状态
    public static final String UPDATE_MSG_STATUS = "/cms/msg/update";
    //消息总览
    public static final String REQUEST_MSG_SUMMARY = "/cms/msg/list";
    //获取聊天更多操作
    public static final String P2P_MORE_ACTION = "/consult/getPlatImResourceList";
    //切换部门
    public static final String REQUEST_SWITCH_DEPT = "/doctor/account/switch";
    //获取问诊列表
    public static final String ORDER_LIST = "/consult/getConsultList";
    //获取未读消息数量
    public static final String REQUEST_MSG_UNREAD_CNT = "/cms/msg/unread/cnt";
    //登录
    public static final String LOGIN = "/account/login";
    //切换家庭成员时的登录
    public static final String LOGIN_ACCOUNT = "/account/ext/login";
    //医生端登录接口
    public static final String LOGIN_DOCTOR = "/doctor/account/login";
    //医生端外部账户登录
    public static final String DOCTOR_LOGIN_ACCOUNT = "/doctor/account/extLogin";
    //查询医生详情
    public static final String DOCTOR_DETAIL = "/hospInfo/queryDoctorInfoDetail";
    //获取医生列表（患者端）
    public static final String CONSULT_DOCTOR_LIST = "/consult/getConsultDoctorList";
    //问诊知情同意
    public static final String REQUEST_CONSULT_URL = "/ihp/consult/index.html#/informedConsent";
    //获取问诊说明
    public static final String REPORT_INSTRUCTIONS_URL = "/ihp/consult/index.html#/instructions";
    //查询区域问诊资质
    public static final String CREDIT_INFO = "/consult/queryCreditInfo";
    //开通网络问诊
    public static final String OPEN_CREDIT_URL = "/consult/openCreditChannel";
    //获取发起问诊信息
    public static final String GET_USER_CONSULT_INFO = "/consult/getInitiateConsultInfo";
    //获取付款通道
    public static final String PAY_CHANNEL = "/consult/chargeChannel";
    //发起支付
    public static final String PAY = "/consult/pay";
    //关联人列表
    public static final String GET_RELATION_LIST = "/user/account/relation/list";
    //已授权关联人列表
    public static final String GET_RELATION_LIST_AUTHORIZED = "/user/account/relation/list/authorized";
    //根据订单号查询问诊状态
    public static final String REQUEST_CONSUTL_STATUS_BY_ORDER_NO = "/consult/getConsultStatusByOrderNo";
    //用户切换登录
    public static final String SWITCH_RELATION = "/user/account/relation/switch";
    //评价总览
    public static final String EVALUATION_SUMMARY = "/evaluation/items";
    //问诊未读消息
    public static final String REQUEST_MSG_CONSULT_COUNT2 = "/consult/getConsultCountWithUnreadMsg";
    //问诊数量
    public static final String REQUEST_MSG_CONSULT_COUNT = "/consult/getConsultCount";
    //获取健康档案会话ID
    public static final String REQUEST_HEALTH_RECORD_SESSION_ID = "/third/cert/getJdyHealthRecordSessionId";
    //排班列表
    public static final String GET_SCHEDULE_LIST = "/reservation/getSchedulList";
    //当前排班
    public static final String GET_SCHEDULE_CURRENT = "/reservation/getSchedulCurrent";

    /**
     * The constants from here to the end have no comment of their own. ADD_TEAM,
     * GET_CONSULT_SYMPTOMDICTLIST and SYMPTOM_LIST live under /consult/, and the three constants
     * with "GIVE" in their names live under /consultGive/.
     */
    public static final String ADD_TEAM = "/consult/addTeam";

    /**
     * Differs from SYMPTOM_LIST at the end of the class, whose path ends in getSymptomDescList
     * instead.
     */
    public static final String GET_CONSULT_SYMPTOMDICTLIST ="/consult/getConsultSymptomDictList";

    public static final String GET_CONSULT_ADDCONSULTGIVE ="/consultGive/addConsultGive";

    public static final String GET_CONSULT_GIVEDICTLIST ="/consultGive/getGiveDictList" ;

    public static final String GET_CONSULT_UPDATECONSULTGIVERECORD ="/consultGive/updateConsultGiveRecord" ;

    public static final String SYMPTOM_LIST = "/consult/getSymptomDescList";

}
