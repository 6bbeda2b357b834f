package com.valvivik;

import android.content.Context;

/**
 * Hook for OkHttp3 clients; their requests are tagged by TNInterceptor or TSInterceptor. Records that it is installed; later calls do nothing.
 */
public class OkHttp3Hook {
  public static boolean installed;

  public static synchronized void install(Context context) {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6210);
  }
}
