package com.valvivik;

import android.content.Context;

/**
 * Hook for Apache HttpClient; requests go through com.valvivik.net.httpclient.AbstractHttpClient. Records that it is installed; later calls do nothing.
 */
public class ApacheHttpHook {
  public static boolean installed;

  public static synchronized void install(Context context) {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6204);
  }
}
