package com.valvivik;

import android.content.Context;

/**
 * Hook for DCloud's relocated OkHttp3 clients. Records that it is installed; later calls do nothing.
 */
public class DCloudOkHttpHook {
  public static boolean installed;

  public static synchronized void install(Context context) {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6218);
  }
}
