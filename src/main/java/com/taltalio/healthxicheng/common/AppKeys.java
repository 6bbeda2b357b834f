/*
 * Static string constants for the Umeng analytics and messaging identifiers, a channel name and
 * the push-service identifiers, all public final so they compile as inlined constants.
 */
package com.taltalio.healthxicheng.common;

public class AppKeys {

  public final static String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
  public final static String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
  public final static String CHANNEL_ID = "";
  public final static String UMENG_CHANNEL = "Umeng";

  public final static String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
  public final static String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
  public final static String PUSH_APP_KEY = "YOUR_PUSH_APP_KEY";
  public final static String APP_SECRET = "YOUR_APP_SECRET";

}
