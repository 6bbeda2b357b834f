package com.valvivik;

/**
 * Hook for touch events of the app's activities. Records that it is installed; later calls do nothing.
 */
public class TouchHook {
  public static boolean installed;

  public static synchronized void hookActivityManager() {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6224);
  }
}
