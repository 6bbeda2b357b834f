package com.valvivik;

/**
 * Callback that takes a URL to load; InterceptingWebViewClient implements it.
 */
public interface UrlLoader {
  void doLoadUrl(String paramString);
}
