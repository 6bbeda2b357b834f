package com.taltalio.healthxicheng.app.service;

/**
 * 应用网络请求失败异常
 */
public class ResponseFailException extends RuntimeException {
  /**
   * 实例化一个网络请求处理自定义异常对象
   *
   * @param message 异常描述信息
   */
  public ResponseFailException(String message) {
    // Extends RuntimeException, so callers need not declare or catch it.
    super(message);
  }
}
