/*
 * Holds process-wide static settings: a debug flag set by init, an enabled flag, a session id and
 * a server clock reference. setServerTime records a server timestamp together with the local time
 * it arrived, and getCurrentTime adds the local time elapsed since then, so the result follows the
 * server clock.
 */
package com.drabetor.mylibrary.d;

import android.app.Application;

/**
 * 运行配置
 */

public class RuntimeConfig {
  public static boolean debug;
  public static boolean enabled;
  public static final String MODULE_NAME = "mine_frame";
  /**
   * 服务器返回的系统时间
   */
  public static long serverTimeMillis;
  /**
   * 设置服务器时间时的本地系统时间
   */
  public static long localTimeMillis;

  public static String sessionId = "";

  public static void init(Application application, boolean debug) {
    RuntimeConfig.debug = debug;
  }

  /**
   * 返回服务器时间戳
   */
  public static long getCurrentTime() {
    // Zero means no server time has been recorded yet. Example: server time 1000 stored at local
    // time 400, read at local time 700, gives 1000 + 700 - 400 = 1300.
    if(serverTimeMillis != 0L){
      // 在获取到服务器时间后，获取客户端流逝的时间，返回服务器时间
      return serverTimeMillis+System.currentTimeMillis()-localTimeMillis;
    }else{
      return System.currentTimeMillis();
    }
  }

  /**
   * 设置服务器时间
   */
  public static void setServerTime(long serverTime){
    serverTimeMillis = serverTime;
    localTimeMillis = System.currentTimeMillis();
  }

}
