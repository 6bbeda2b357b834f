package com.drabetor.mylibrary.e;

import android.util.Log;

import com.drabetor.mylibrary.d.RuntimeConfig;

/**
 * Wrapper over {@link android.util.Log} that allows you to specify whether or not a log message
 * should be printed based on the level of the log.
 */
public class Logger2 {

  /**
   * Verbose-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   */
  public static final void logVerbose(String tag, String msg) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }

  /**
   * Verbose-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   * @param throwable to log
   */
  public static final void logVerboseWithThrowable(String tag, String msg, Throwable throwable) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }

  /**
   * Print a log message at the {@link android.util.Log#ERROR} level if debug mode is enabled.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   */
  public static final void logError(String tag, String msg) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
      Log.e(tag, traceMsg);
    }
  }

  /**
   * Print a log message at the {@link android.util.Log#ERROR} level if debug mode is enabled.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   * @param throwable to log
   */
  public static final void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
      Log.e(tag, traceMsg, throwable);
    }
  }

  /**
   * Debug-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   */
  public static final void logDebug(String tag, String msg) {
    boolean debug = RuntimeConfig.debug;
  }

  /**
   * Debug-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   * @param throwable to log
   */
  public static final void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
    boolean debug = RuntimeConfig.debug;
  }

  /**
   * Warn-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   */
  public static final void logWarn(String tag, String msg) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }

  /**
   * Warn-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   * @param throwable to log
   */
  public static final void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }

  /**
   * Info-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   */
  public static final void logInfo(String tag, String msg) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }

  /**
   * Info-level entry point. Nothing is printed at this level.
   *
   * @param tag the tag associated with the log
   * @param msg the message to log
   * @param throwable to log
   */
  public static final void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
    if (RuntimeConfig.debug) {
      String traceMsg = "" + msg;
    }
  }
}
