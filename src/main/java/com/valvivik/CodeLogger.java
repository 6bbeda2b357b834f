package com.valvivik;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Logs the SDK's numeric status codes: 1xxx init, 2xxx functions, 4xxx errors, 5xxx info, 6xxx
 * warnings and hooks, 8xxx statistics.
 */
public class CodeLogger {
  private static final String TAG = "MSec";
  public static boolean enableDebug;
  private static final Set<Integer> logged = new HashSet<>();

  public static void logCode(int code) {
    Log.i(TAG, "code=" + code);
  }

  public static void logIfDebug(int code) {
    if (enableDebug)
      logCode(code);
  }

  public static void logOnce(int code) {
    synchronized (logged) {
      if (!logged.add(code))
        return;
    }
    logCode(code);
  }
}
