/*
 * Shared constants for the image picker and the online inquiry screens: request and result codes,
 * intent extra keys, and the string status codes used for consultations, orders, messages, cards
 * and user roles. Most values are zero-padded two-digit strings, and several names in different
 * groups share a value. Code that compares them must use string equality, because "1" and "01" are
 * different codes.
 */
package com.taltalio.inquiry.uikit.common.media.imagepicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {
    /**
     * Column count for the image gallery grid. With 4 columns, the 20 rows fetched per page in
     * PAGE_ROWS fill five full rows of the grid.
     */
    public static final int GRIDVIEW_COLUMN = 4;

    /**
     * Activity request codes for taking a photo, cropping and previewing. They are numbered 1001
     * to 1003 so they stay apart from the small permission request codes below them.
     */
    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int REQUEST_PERMISSION_STORAGE = 1;
    public static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * The selection flag is a string with only these two declared values, so a check must compare
     * against these constants rather than test a boolean.
     */
    public static final String SELECT_STATUS_SELECTED = "1";
    public static final String SELECT_STATUS_UNSELECTED = "";
    /**
     * 设置画廊中可以选择的最大图片数
     */
    public static final int MAX_SELECT_NUM = 99;
    /**
     * Intent extra key that carries whether the original-image option is on.
     */
    public static final String IS_ORIGIN = "isOrigin";
    /**
     * 竖屏显示图片时图片的宽度
     */
    public static final int PORTRAIT_IMAGE_WIDTH = 720;

    /**
     * 一次请求数据的条数
     */
    public static final int PAGE_ROWS = 20;

    /**
     * 选择的所有图片
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * 图片预览编辑传递的源附言对象
     */
    public static final String EXTRA_ORIGIN_FEED = "extra_origin_feed";

    /**
     * 图片预览编辑传递的目标附言对象
     */
    public static final String EXTRA_TARGET_FEED = "extra_target_feed";

    /**
     * 附言列表画廊传递的图片数组
     */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";


    /**
     * 图片画廊中选中图片位置
     */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";


    /**
     * Intent extra key that marks a preview as opened from the picker, so the preview screen can
     * tell that caller from other callers.
     */
    public static final String EXTRA_IMAGE_PREVIEW_FROM_PICKER = "extra_image_preview_from_picker";


    /***********************新的接口返回值*******************************/

    /**
     * 已读
     */
    public static final String STATUS_HAS_READ = "02";

    /**
     * Same value as TO_USER_TYPE_TEAM, so both constants identify a group chat.
     */
    public static final String CHAT_TYPE_TEAM = "1";

    /**
     * One of three show-type values: 0 for patient only, 1 for doctor only and 2 for everyone.
     */
    public static final String SHOW_TYPE_ONLY_DOCTOR = "1";

    //查看病史：会诊会话内会诊医生看到的是查看患者病史，而没有查看诊前诊疗问卷的功能
    public static final int DOCTOR_MENU_HEALTH_RECORD = 0;
    //结单结束问诊
    public static final int DOCTOR_MENU_END_INQUIRY = 1;
    //查看诊前诊疗问卷
    public static final int PATIENT_MENU_HEALTH_RECORD = 1;
    //医生信息
    public static final int PATIENT_MENU_DOCTOR_INFO = 0;
    //结束问诊
    public static final int PATIENT_MENU_END_INQUIRY = 2;

    /**
     * 在线问诊状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConsultStatus {
        /**
         * Annotation members are implicitly public static final, so callers read them as
         * ConsultStatus.COMPLETED and so on. SOURCE retention drops the annotation at compile
         * time. The codes are not listed in numeric order: 06 comes after 08.
         */
        String TO_BE_VISIT = "01";
        String LINE_UP = "02";
        String CONSULTING = "03";
        String COMPLETED = "04";
        String CANCELED = "05";
        String CONSULTING_EXPIRE = "08";
        String REFUND = "06";
        String TO_BE_VISIT_EXPIRE = "07";
        String UN_PAY_EXPIRE = "09";
        String UN_PAY_CANCEL = "10";
        String RESERVED = "11";
        String CONSULT_REBACK = "12";
        String UN_PAY = "00";
        String CONSULT_FREE = "99";
    }


    /**
     * Online state held as an int, 1 for online and 0 for offline, unlike the string codes around
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LineState {
        int OnLine = 1;
        int OutLine = 0;
    }


    /**消息类型 **/
    /**发送code(3号消息)
     * 开始问诊卡片
     */
    public static final String SEND_301001 = "301001";

    /**发送code(3号消息)
     * 结束问诊卡片信息
     */
    public static final String SEND_301002 = "301002";

    /**发送code(3号消息)
     * 查看中药信息详情，点击开方后详情
     */
    public static final String SEND_301003 = "301003";
    /**发送code(3号消息)
     * 查看中药信息详情，点击开方后详情
     */
    public static final String SEND_301004 = "301004";
    /**发送code(3号消息)
     * 查看产品信息详情，点击开方后详情
     */
    public static final String SEND_301005 = "301005";

    /**发送code(3号消息)
     * 查看产品信息详情，点击开方后成交
     */
    public static final String SEND_301006 = "301006";

    /**发送code(3号消息)
     * 开方信息卡片，点击开方后开方
     */
    public static final String SEND_301007 = "301007";

    /**发送code(3号消息)
     * 开方信息卡片，点击完善前有问诊记录
     */
    public static final String SEND_301008 = "301008";

    /**发送code(3号消息)
     * 退款完成卡片
     */
    public static final String SEND_301010 = "301010";

    /**发送code(3号消息)
     * 医生申请处方卡片
     */
    public static final String SEND_302001 = "302001";

    /**发送code(3号消息)
     * 处方完成确认卡片
     */
    public static final String SEND_302002 = "302002";

    /**发送code(3号消息)
     * 点击申请开方后
     */
    public static final String SEND_302003 = "302003";
    /**发送code(3号消息)
     * 同意申请时，点击申请开方后
     */
    public static final String SEND_302004 = "302004";

    /**发送code(3号消息)
     * 点击填写问诊记录时，跳转填写问诊页面
     */
    public static final String SEND_302005 = "302005";

    /**发送code(3号消息)
     * 患者发送处方确认后，保存到处方表
     */
    public static final String SEND_302006 = "302006";

    /**发送code(3号消息)
     * 处方生成消息
     */
    public static final String SEND_302007 = "302007";

    /**发送code(3号消息)
     * 延长提示
     */
    public static final String SEND_302008 = "302008";

    /**发送code(3号消息)
     * 咨询结束提示
     */
    public static final String SEND_302009 = "302009";

    /**发送code(3号消息)
     * 已申请，问诊没开始退款
     */
    public static final String SEND_302010 = "302010";

    /**发送code(3号消息)
     * 已申请，已开始退款
     */
    public static final String SEND_303001 = "303001";

    /**订单状态**/
    //未支付
    public static String ORDER_STATUS_UN_SETTLE = "00";
    //待接诊
    public static String ORDER_STATUS_BOOKED = "11";
    //接诊中
    public static String ORDER_STATUS_CONSULTING = "03";
    //已完成
    public static String ORDER_STATUS_FINISHED = "04,08";
    //已退款
    public static String ORDER_STATUS_CANCEL = "05,06,07,09,10";
    //全部
    public static String ORDER_STATUS_ALL = "";
    /**
     * These order filters are comma-joined lists of ConsultStatus codes. For example, "01,02" is
     * TO_BE_VISIT plus LINE_UP, FINISHED "04,08" is COMPLETED plus CONSULTING_EXPIRE, and CANCEL
     * covers CANCELED, REFUND and the expired and cancelled unpaid states. Unlike most fields here
     * they are not final, so a read sees whatever value was last assigned.
     */
    public static String ORDER_STATUS_WAITTING_ACCEPT = "01,02";
    /**
     * Matches ConsultStatus.CONSULT_FREE.
     */
    public static String ORDER_STATUS_FREE = "99";
    /**
     * Matches ConsultStatus.CONSULT_REBACK.
     */
    public static String ORDER_STATUS_REBACK = "12";


    /**
     * 所有用户都需要显示单聊和群聊
     **/
    public static final String SHOW_TYPE_ONLY_ALL = "2";
    /**
     * 只有患者显示
     **/
    public static final String SHOW_TYPE_ONLY_PATIENT = "0";

    /**
     * 登录角色-医生
     */
    public static final String USER_TYPE_DOCTOR = "03";

    /**
     * 登录角色-患者
     */
    public static final String USER_TYPE_PATIENT = "01";

    //会话类型(0：单聊 1：群聊 2：聊天室)
    public static final String TO_USER_TYPE_P2P = "0";
    /**
     * Session type codes follow the 0, 1, 2 scheme in the comment above. The group code "1" equals
     * CHAT_TYPE_TEAM.
     */
    public static final String TO_USER_TYPE_TEAM = "1";
    public static final String TO_USER_TYPE_CHAT_ROOM = "2";

    /**
     * 辅助诊断
     */
    public static final String SURVEY_TYPE_DIAGNOSIS = "1";
    /**
     * 心理测评
     */
    public static final String SURVEY_TYPE_MENTALITY = "2";
    /**
     * 诊前准备
     */
    public static final String SURVEY_TYPE_PREPARE = "3";

    /**
     * 成员类型（1-就诊人 2-陪诊人）
     */
    public static final String MEMBER_TYPE_PATIENT_ACCOMPANY = "2";
    /**
     * 业务类型
     */
    public static final String MODULE_TYPE_PATIENT_ACCOMPANY = "5";

    /**
     * 订单状态
     */
    /*
     *待签约-创建（待签约-创建、待签约-扫脸失败离院结单）*/
    public static final String APPLY_DOCTOR_CONSULTATION_STATUS_TO_BE_APPLIED = "21";

    /*
      待问诊-签约完成（待问诊-签约完成、待问诊-补床）*/
    public static final String APPLY_DOCTOR_CONSULTATION_STATUS_TO_BE_CONFIRMED = "26";
    /**
     * 问诊中（问诊中-未扫脸、问诊中—补床、问诊中—离床结单）
     */
    public static final String APPLY_DOCTOR_CONSULTATION_STATUS_GOING = "03";
    /**
     * 问诊完成
     */
    public static final String APPLY_DOCTOR_CONSULTATION_STATUS_COMPLETED = "04";

    /**
     * 问诊超时（问诊超时、问诊超时未问诊、问诊超时离院结单）
     */
    public static final String APPLY_DOCTOR_CONSULTATION_STATUS_TIMEOUT = "08";

    /**
     * 业务类型
     */
    public static final String BUSINESS_CODE_OUTPATIENT = "00";
    /**
     * Referral business code, beside the outpatient code "00".
     */
    public static final String BUSINESS_CODE_REFERRAL = "03";

    /**
     * 医生类型
     */
    public static final String DOCTOR_TYPE_APPLY_DOCTOR = "1";
    /**
     * Doctor type "2" is the consulting doctor and "1" is the applying doctor.
     */
    public static final String DOCTOR_TYPE_CONSULTATION_DOCTOR = "2";
    //咨询医生当前状态，（1-待同意 2-已同意 3-已拒绝 4-已撤销 5-已完成）
    public static final String CONSULTATION_DOCTOR_STATUS_TO_BE_CONFIRMED = "01";
    /**
     * The status codes are zero-padded, "01" to "05", even though the comment above numbers them 1
     * to 5. They are not listed in numeric order.
     */
    public static final String CONSULTATION_DOCTOR_STATUS_CANCELED = "04";
    public static final String CONSULTATION_DOCTOR_STATUS_COMPLETED = "05";
    public static final String CONSULTATION_DOCTOR_STATUS_AGREED = "02";
    public static final String CONSULTATION_DOCTOR_STATUS_DISAGREED = "03";
    /**
     * The generic accept, refuse and unread codes share values with AGREED "02", DISAGREED "03"
     * and TO_BE_CONFIRMED "01". STATUS_HAS_READ is also "02".
     */
    public static final String STATUS_ACCEPT = "02";
    public static final String STATUS_REFUSE = "03";
    public static final String STATUS_UNREAD = "01";



    /**
     * Card type codes are 20, 21 and 23. Code "21" is also the to-be-applied consultation status,
     * so the field's context decides which meaning applies.
     */
    public static final String CARD_TYPE_CANCEL_APPOINTMENT = "21";
    //门诊预约卡片
    public static final String CARD_TYPE_OUTPATIENT_APPOINTMENT = "20";

    public static final String CARD_TYPE_FEE_SETTLE = "23";
    /**
     * Result code 1009 follows the video result codes 1006 to 1008. It is paired with the extra
     * key on the next line, which carries the confirmed images.
     */
    public static final int RESULT_CODE_CONFIRM_IMAGE = 1009;
    public static final String RESULT_EXTRA_CONFIRM_IMAGES = "RESULT_EXTRA_CONFIRM_IMAGES";
    public static final String FEVER_CLINIC_DEPART_ID = "203";
    public static final String PAY_CHANNEL_CREDIT = "ONE_CREDIT";
    /**
     * Sex codes are strings: "1" for male and "2" for female.
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";
    public static final String CLINIC = "1";
    //搜索历史记录的存储键
    public static String KEY_DOCTOR_SEARCH_HISTORY = "_doctor_search_history";
    /**
     * Search history storage keys. Like the order filters above, these fields are not final.
     */
    public static String KEY_HISTORY_SEARCH_DOCTOR = "_history_search_doctor";
    public static String KEY_HISTORY_SEARCH_PATIENT = "_history_search_patient";
    /**
     * 取消预约
     */
    public static final int REQUEST_CODE_CANCEL_ORDER=1;

    /**
     * 团队接诊，系统通知会话id
     */
    public static final String CONSULT_TYPE_CONSULTATION_INCLUDE_PATIENT = "15";

    /**
     * 团队接诊，医生端群聊系统通知
     */
    public static final String CONSULT_TYPE_CONSULTATION_NOT_INCLUDE_PATIENT = "16";
    //线下团队接诊
    public static final String CONSULT_TYPE_OFFLINE_TEAM_INQUIRY = "96";



    /**
     * Result codes for recording, choosing and confirming a video. They sit apart from the 1001 to
     * 1003 request codes and from the image confirm code 1009.
     */
    public static final int RESULT_CODE_RECORD_VIDEO = 1006;
    public static final int RESULT_CODE_CHOOSE_VIDEO = 1007;
    public static final int RESULT_CODE_CONFIRM_VIDEO = 1008;



}
