package com.valvivik;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps crash reports under the app's data directory: uncaught Java exceptions once started, and
 * native crashes reported through MSecClient.saveCrash. The url of the first protected response is
 * kept so reports can name the server.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static String savedUrl = "";
  private final Context context;
  private final String dataDir;
  private Thread.UncaughtExceptionHandler previous;

  public CrashHandler(Context context, String dataDir) {
    this.context = context;
    this.dataDir = dataDir;
  }

  public static synchronized String getSavedUrl() {
    return savedUrl;
  }

  public static synchronized void saveUrl(String url) {
    savedUrl = url == null ? "" : url;
  }

  public void start() {
    previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    report("java exception", Log.getStackTraceString(throwable), null);
    if (previous != null)
      previous.uncaughtException(thread, throwable);
  }

  /**
   * The stack file's text, or "" when it cannot be read.
   */
  public String getStackTrace(String stackPath) {
    try {
      return new String(Files.readAllBytes(new File(stackPath).toPath()), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Appends one report to msec_crash.log in the data directory.
   */
  public void report(String type, String message, String filePath) {
    if (dataDir == null)
      return;
    String entry = System.currentTimeMillis() + " " + type + " url=" + getSavedUrl()
        + (filePath == null ? "" : " file=" + filePath) + "\n" + message + "\n";
    try (FileOutputStream out = new FileOutputStream(new File(dataDir, "msec_crash.log"), true)) {
      out.write(entry.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      Log.w("MSec", "crash report not written", e);
    }
  }
}
