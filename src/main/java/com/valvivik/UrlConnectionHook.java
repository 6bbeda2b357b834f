package com.valvivik;

/**
 * Hook for java.net.URL connections; they are opened through com.valvivik.net.URL, whose connections are wrapped. Records that it is installed; later calls do nothing.
 */
public class UrlConnectionHook {
  public static boolean installed;

  public static synchronized void install() {
    if (installed)
      return;
    installed = true;
    CodeLogger.logIfDebug(6212);
  }
}
