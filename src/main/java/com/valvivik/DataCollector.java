package com.valvivik;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Environment-detection data: the detection server's url, the first protected url seen, and the
 * user id the app sets.
 */
public class DataCollector {
  private static Context context;
  private static String serverUrl;
  private static String firstUrl;
  private static String userId;

  /**
   * Adds http:// when no scheme is given and drops a trailing '/'; null and "" stay as they are.
   */
  public static String normalizeUrl(String url) {
    if (url == null || url.isEmpty())
      return url;
    String result = url.contains("://") ? url : "http://" + url;
    while (result.endsWith("/"))
      result = result.substring(0, result.length() - 1);
    return result;
  }

  public static synchronized void init(Context ctx, String host) {
    context = ctx;
    if (host != null)
      serverUrl = normalizeUrl(host);
  }

  /**
   * fromResponse: the url answered with a header, so it is taken as the first protected url;
   * otherwise it names the detection server. Either is kept only while unset.
   */
  public static synchronized void setUrlIfUnset(String url, boolean fromResponse) {
    if (url == null || url.isEmpty())
      return;
    try {
      new URL(normalizeUrl(url));
    } catch (MalformedURLException e) {
      return;
    }
    if (fromResponse) {
      if (firstUrl == null)
        firstUrl = url;
    } else if (serverUrl == null) {
      serverUrl = normalizeUrl(url);
    }
  }

  public static synchronized void updateLocation(String id) {
    userId = id;
  }

  public static synchronized String getServerUrl() {
    return serverUrl;
  }

  public static synchronized String getFirstUrl() {
    return firstUrl;
  }

  public static synchronized String getUserId() {
    return userId;
  }
}
