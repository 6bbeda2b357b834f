package com.valvivik;

import android.webkit.JavascriptInterface;

/**
 * JavaScript interface of protected WebViews: lets page scripts tag their own requests with the
 * SDK header.
 */
public class JsBridge {

  /**
   * "key:value" for the url, or "" when the SDK gives no header.
   */
  @JavascriptInterface
  public String getRequestHeader(String url) {
    MSecClient client = MSecClient.getClient(url);
    String key = client.getHeaderKey();
    String value = client.getRequestHeader();
    if (key == null || key.isEmpty() || value == null || value.isEmpty())
      return "";
    return key + ":" + value;
  }
}
