package com.valvivik;

import android.os.Build;
import android.webkit.WebView;

import com.valvivik.net.WebKit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Client placed in front of the app's WebViewClient. It also loads URLs back into the wrapped
 * provider for the local-file loader.
 */
public class InterceptingWebViewClient extends WebViewClient implements UrlLoader {
  public static Method loadUrlMethod;
  public static Method interceptMethod;
  public WebView webView;
  public Object provider;

  public InterceptingWebViewClient(WebView paramWebView, Object paramObject) {
    this.webView = paramWebView;
    this.provider = paramObject;
  }

  public static Method getProviderMethod(String paramString, Class[] paramArrayOfClass) {
    try {
      return Class.forName("android.webkit.WebViewProvider").getDeclaredMethod(paramString,
          paramArrayOfClass);
    } catch (Exception localException) {
      localException.toString();
      return null;
    }
  }

  public void setupWebView() {
    if (Build.VERSION.SDK_INT >= 11)
      com.valvivik.net.WebKit.WebView.applySecuritySettings(this.webView);
  }

  /**
   * Arguments follow loadDataWithBaseURL: data at index 1, MIME type at 2. A null or text/html
   * MIME type, in any case, gets its data replaced in the array. An encoding failure keeps the
   * original. Always returns false.
   */
  public boolean rewriteHtml(Object[] paramArrayOfObject) {
    String localObject = (String) paramArrayOfObject[1];
    String str = (String) paramArrayOfObject[2];
    if ((str == null || "text/html".equals(str.toLowerCase()))
        && MSecClient._abf2c94d24f2f94e7d1092dcfb2c7c0242() && localObject != null) {
      try {
        byte[] arrayOfByte = MSecClient.protectHtmlData(localObject.getBytes("utf-8"));
        paramArrayOfObject[1] = new String(arrayOfByte, "utf-8");
      } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
      }
    }
    return false;
  }

  public boolean interceptFileUrl(Object[] paramArrayOfObject) {
    String str = (String) paramArrayOfObject[0];
    if (str.startsWith("file://") && com.valvivik.net.WebKit.WebView.isHtmlFile(str)
        && MSecClient._abf2c94d24f2f94e7d1092dcfb2c7c0242()) {
      com.valvivik.net.WebKit.WebView.loadLocalUrl(str, this);
      return true;
    }
    return false;
  }

  @Override
  public void doLoadUrl(String paramString) {
    if (interceptMethod == null)
      try {
        interceptMethod =
            com.valvivik.net.WebKit.WebView.class.getDeclaredMethod("loadLocalUrl", new Class[] {
              String.class, UrlLoader.class
            });
      } catch (NoSuchMethodException localNoSuchMethodException) {
        localNoSuchMethodException.toString();
      }
    // Index 1 is the direct caller of doLoadUrl.
    StackTraceElement[] localObject = new Throwable().getStackTrace();

    // Calls coming back from the local-file loader itself go straight to the provider.
    boolean bool = interceptMethod != null
        && localObject[1].getClassName().equals(interceptMethod.getDeclaringClass().getName())
        && localObject[1].getMethodName().equals(interceptMethod.getName());

    // Without the caller check, a file URL handed back by the loader would be diverted again and
    // loop.
    if (!bool && paramString.startsWith("file://")
        && com.valvivik.net.WebKit.WebView.isHtmlFile(paramString)
        && MSecClient._abf2c94d24f2f94e7d1092dcfb2c7c0242()) {
      com.valvivik.net.WebKit.WebView.loadLocalUrl(paramString, this);
      return;
    }
    if (loadUrlMethod == null)
      loadUrlMethod = getProviderMethod("loadUrl", new Class[] {String.class, Map.class});
    try {
      loadUrlMethod.invoke(this.provider, new Object[] {paramString, null});
    } catch (Exception localException3) {
      localException3.toString();
    }
  }
}
