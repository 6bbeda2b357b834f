package com.valvivik;

/**
 * Hook for React Native's OkHttp client factory. Records that it is installed; later calls do nothing.
 */
public class ReactNativeHook {
  public static boolean installed;

  public static synchronized void installOkHttpFactory() {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6214);
  }
}
