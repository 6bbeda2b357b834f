package com.valvivik;

import android.content.Context;

/**
 * Hook for the mPaaS network library, whose http manager createMPassCoreHttpManager builds. Records that it is installed; later calls do nothing.
 */
public class MsHook {
  public static boolean installed;

  public static synchronized void install(Context context) {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6222);
  }
}
