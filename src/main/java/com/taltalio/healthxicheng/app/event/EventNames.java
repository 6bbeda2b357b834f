package com.taltalio.healthxicheng.app.event;

/**
 * 事件Topic名称接口类
 */
public interface EventNames {
  /**
   * 实名认证成功通知Topic
   */
  String REAL_NAME_SUCCESS = "realNameSuccess";

  /**
   * 登录成功通知Topic
   */
  String LOGIN_SUCCESS = "loginSuccess";

  /**
   * 登出成功通知Topic
   */
  String LOGINOUT_SUCCESS = "loginoutSuccess";

  /**
   * OCR证件识别成功
   */
  String OCR_VERIFY_SUCCESS = "ocrVerifySuccess";

  /**
   * 修改头像成功
   */
  String MODIFY_AVATAR_SUCCESS = "modifyAvatarSuccess";
}
