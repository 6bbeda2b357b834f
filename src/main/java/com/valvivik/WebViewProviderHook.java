package com.valvivik;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Swaps the system WebView factory provider for a proxy so each new WebView's provider is wrapped,
 * and puts the real provider back per WebView while UI messages are handled.
 */
public class WebViewProviderHook {
  public static boolean initialized;

  // Finds the Handler field of a class that also holds the WebView listeners
  // (the contents client adapter), searching up the class hierarchy.
  public static Field findHandlerField(Class paramClass) {
    Field localField = null;
    if (paramClass != null) {
      try {
        if (!paramClass.isPrimitive()) {
          Field[] declaredFields = paramClass.getDeclaredFields();
          boolean bool1 = false;
          boolean bool2 = false;
          boolean bool3 = false;
          boolean bool4 = false;
          Field localObject1 = null;
          for (Field localField2 : declaredFields) {
            Class<?> localType = localField2.getType();
            if (!localType.isPrimitive()) {
              switch (localType.getName()) {
                case "android.webkit.WebView$FindListener":
                  bool1 = true;
                  break;
                case "android.webkit.WebView$PictureListener":
                  bool3 = true;
                  break;
                case "android.webkit.DownloadListener":
                  bool4 = true;
                  break;
                case "android.webkit.WebChromeClient":
                  bool2 = true;
                  break;
                case "android.os.Handler":
                  localObject1 = localField2;
                  break;
                default:
                  break;
              }
            }
          }
          // All four listener types and a Handler must be declared in one class; otherwise the
          // superclass is searched. Any reflection error ends the search with null.
          if (bool1 && bool3 && bool4 && bool2 && localObject1 != null)
            return localObject1;
          localField = findHandlerField(paramClass.getSuperclass());
        }
      } catch (Throwable localThrowable) {
      }
    }
    return localField;
  }

  /**
   * Walks up superclasses until the field is found, and throws NoSuchFieldException once the
   * hierarchy runs out.
   */
  public static Field findFieldInHierarchy(Class paramClass, String paramString)
      throws NoSuchFieldException {
    try {
      return paramClass.getDeclaredField(paramString);
    } catch (NoSuchFieldException localNoSuchFieldException) {
      Class superclass = paramClass.getSuperclass();
      if (superclass == null)
        throw localNoSuchFieldException;
      return findFieldInHierarchy(superclass, paramString);
    }
  }

  /**
   * Runs at most once, because the flag is set before the attempt, so a failure is not retried.
   */
  public static synchronized void hookWebViewFactory(Context paramContext) {
    if (initialized)
      return;
    initialized = true;
    try {
      Class localClass = Class.forName("android.webkit.WebViewFactory");
      Method localMethod = Helper.getHiddenMethod(localClass, "getProvider", null);
      localMethod.setAccessible(true);
      // getProvider is called first so sProviderInstance is filled in before it is read and
      // wrapped.
      localMethod.invoke(null);
      Field localField = Helper.getHiddenField(localClass, "sProviderInstance");
      localField.setAccessible(true);
      Object localObject2 = localField.get(null);
      localField.set(null, Proxy.newProxyInstance(localClass.getClassLoader(),
          new Class[] {Class.forName("android.webkit.WebViewFactoryProvider")},
          new WebViewFactoryProxy(localObject2)));
      localField.setAccessible(false);
      MSecClient._052243a2bcb9b48b94c4619bd06c644954(localClass);
      CodeLogger.logIfDebug(6202);
    } catch (Exception localException) {
      localException.toString();
      CodeLogger.logIfDebug(6203);
    }
  }

  public static void setupWebViewHook(WebView paramWebView, Object paramObject) {
    hookContentsAdapter(paramWebView, paramObject);
  }

  /**
   * Wraps the adapter's current UI handler and keeps the original for forwarding messages.
   */
  public static void replaceUiHandler(WebView paramWebView, Object paramObject,
      Field paramField, Field localField) throws IllegalAccessException {
    paramField.setAccessible(true);
    Object localAdapter = paramField.get(paramObject);
    localField.setAccessible(true);
    Handler localHandler = (Handler) localField.get(localAdapter);
    localField.set(localAdapter, new TransportMessageHandler(paramWebView, localHandler));
  }

  public static void assignProvider(WebView paramWebView, boolean paramBoolean) {
    applyProvider(paramWebView, paramBoolean);
  }

  /**
   * Structural fallback: takes the first declared field whose type passes findHandlerField,
   * searching superclasses when none does.
   */
  public static boolean replaceHandlerInClass(WebView paramWebView, Object paramObject,
      Class paramClass) throws IllegalAccessException {
    for (Field localField : paramClass.getDeclaredFields()) {
      Field localField2 = findHandlerField(localField.getType());
      if (localField2 != null) {
        replaceUiHandler(paramWebView, paramObject, localField, localField2);
        return true;
      }
    }
    Class superclass = paramClass.getSuperclass();
    if (superclass == null)
      return false;
    return replaceHandlerInClass(paramWebView, paramObject, superclass);
  }

  public static void hookContentsAdapter(WebView paramWebView, Object paramObject) {
    if (paramObject == null)
      return;
    try {
      // The named fields are tried first. Any failure falls back to the structural search, and
      // errors there are ignored, leaving the handler unchanged.
      Field localField = findFieldInHierarchy(paramObject.getClass(), "mContentsClientAdapter");
      replaceUiHandler(
          paramWebView,
          paramObject,
          localField,
          findFieldInHierarchy(localField.getType(), "mUiThreadHandler"));
    } catch (Throwable localThrowable) {
      try {
        replaceHandlerInClass(paramWebView, paramObject, paramObject.getClass());
      } catch (Throwable localThrowable1) {
      }
    }
  }

  // true puts the original provider back into the WebView, false the proxy.
  public static void applyProvider(WebView paramWebView, boolean paramBoolean) {
    if (paramWebView == null)
      return;
    ProviderRecord localProviderRecord = ProviderRecord.find(paramWebView);
    if (localProviderRecord == null)
      return;
    // If the record or its referent is gone, the WebView keeps whatever provider it has.
    Object localObject = (paramBoolean ? localProviderRecord.factoryRef
        : localProviderRecord.providerRef).get();
    if (localObject == null)
      return;
    try {
      Field localField = Helper.getHiddenField(WebView.class, "mProvider");
      localField.setAccessible(true);
      localField.set(paramWebView, localObject);
    } catch (Throwable localThrowable) {
    }
  }

  /**
   * Forwards UI messages to the original handler with the real provider set on this WebView and on
   * any WebView carried in a WebViewTransport. The proxies are restored even if the handler
   * throws.
   */
  public static class TransportMessageHandler extends Handler {
    public final WebView webView;
    public final Handler handler;

    public TransportMessageHandler(WebView paramWebView, Handler paramHandler) {
      this.webView = paramWebView;
      this.handler = paramHandler;
    }

    @Override
    public void handleMessage(Message paramMessage) {
      if (handler == null)
        return;
      // Locking on this handler keeps one message's set and restore from interleaving with
      // another's.
      synchronized (this) {
        WebView localWebView = null;
        try {
          Object localObject = paramMessage.obj;
          if (localObject instanceof WebView.WebViewTransport)
            localWebView = ((WebView.WebViewTransport) localObject).getWebView();
          WebViewProviderHook.assignProvider(webView, true);
          WebViewProviderHook.assignProvider(localWebView, true);
          handler.handleMessage(paramMessage);
        } finally {
          WebViewProviderHook.assignProvider(webView, false);
          WebViewProviderHook.assignProvider(localWebView, false);
        }
      }
    }
  }

  /**
   * Weakly links a WebView to its real provider (factoryRef) and its proxy (providerRef), so a
   * record never keeps them alive.
   */
  public static class ProviderRecord {
    public static final List<ProviderRecord> instances = new ArrayList<>();
    public final WeakReference<WebView> webViewRef;
    public final WeakReference<Object> factoryRef;
    public final WeakReference<Object> providerRef;

    public ProviderRecord(WebView paramWebView, Object paramObject1, Object paramObject2) {
      this.webViewRef = new WeakReference<>(paramWebView);
      this.factoryRef = new WeakReference<>(paramObject1);
      this.providerRef = new WeakReference<>(paramObject2);
    }

    public static ProviderRecord find(WebView paramWebView) {
      if (paramWebView == null)
        return null;
      synchronized (instances) {
        // Walks backwards so removing cleared entries doesn't skip indexes; stale records are
        // pruned on every lookup.
        for (int i = instances.size() - 1; i >= 0; i--) {
          ProviderRecord localProviderRecord = instances.get(i);
          WebView localWebView = localProviderRecord.webViewRef.get();
          if (localWebView == null) {
            instances.remove(i);
          } else if (paramWebView == localWebView) {
            return localProviderRecord;
          }
        }
        return null;
      }
    }

    public static void register(ProviderRecord paramProviderRecord) {
      if (paramProviderRecord == null)
        return;
      synchronized (instances) {
        instances.add(paramProviderRecord);
      }
    }

    public static void unregister(WebView paramWebView) {
      if (paramWebView == null)
        return;
      synchronized (instances) {
        // Removes only the newest record for this WebView and prunes cleared ones passed on the
        // way.
        for (int i = instances.size() - 1; i >= 0; i--) {
          WebView localWebView = instances.get(i).webViewRef.get();
          if (localWebView == null) {
            instances.remove(i);
          } else if (localWebView == paramWebView) {
            instances.remove(i);
            return;
          }
        }
      }
    }
  }

  /**
   * Proxy for one WebView's provider. It may divert loadUrl, rewrite loadDataWithBaseURL data, put
   * the intercepting client in front of the app's WebViewClient, and install hooks after init.
   */
  public static class WebViewProviderProxy implements InvocationHandler {
    public final WebView webView;
    public Object provider;
    public InterceptingWebViewClient webViewClient;

    public WebViewProviderProxy(WebView paramWebView, Object paramObject) {
      this.webView = paramWebView;
      this.provider = paramObject;
      this.webViewClient = new InterceptingWebViewClient(paramWebView, paramObject);
    }

    @Override
    public Object invoke(Object paramObject, Method paramMethod, Object[] paramArrayOfObject)
        throws Throwable {
      String str = paramMethod.getName();
      if (str.compareTo("loadUrl") == 0) {
        // True means the URL went to the local-file loader, so the real loadUrl is skipped.
        if (this.webViewClient.interceptFileUrl(paramArrayOfObject))
          return null;
      } else if (str.compareTo("loadDataWithBaseURL") == 0) {
        if (this.webViewClient.rewriteHtml(paramArrayOfObject))
          return null;
      } else if (str.compareTo("setWebViewClient") == 0) {
        this.webViewClient.setmWebViewClient((WebViewClient) paramArrayOfObject[0]);
        // The app's client is kept inside the intercepting client, and the provider only ever
        // receives the intercepting one.
        return paramMethod.invoke(this.provider, this.webViewClient);
      }
      // rewriteHtml always returns false, so loadDataWithBaseURL still reaches the provider, with
      // its data argument possibly replaced in place.
      Object localObject = paramMethod.invoke(this.provider, paramArrayOfObject);
      // The hooks need an initialised provider, so they run only after the real init call returns.
      if (str.compareTo("init") == 0) {
        this.webViewClient.setupWebView();
        try {
          Class.forName("android.webkit.WebViewProvider")
              .getDeclaredMethod("setWebViewClient", WebViewClient.class)
              .invoke(this.provider, this.webViewClient);
        } catch (Exception localException) {
          localException.toString();
        }
        WebViewProviderHook.setupWebViewHook(this.webView, this.provider);
      } else if (str.compareTo("destroy") == 0) {
        WebViewProviderHook.ProviderRecord.unregister(this.webView);
      }
      return localObject;
    }
  }

  /**
   * Wraps every provider the factory creates, unless the WebView is a com.valvivik.net.WebKit.WebView.
   * Each pair is registered so the real provider can be restored later.
   */
  public static class WebViewFactoryProxy implements InvocationHandler {
    public Object factory;

    public WebViewFactoryProxy(Object paramObject) {
      this.factory = paramObject;
    }

    @Override
    public Object invoke(Object paramObject, Method paramMethod, Object[] paramArrayOfObject)
        throws Throwable {
      Object localObject = paramMethod.invoke(this.factory, paramArrayOfObject);
      if ("createWebView".compareTo(paramMethod.getName()) == 0
          && !(paramArrayOfObject[0] instanceof com.valvivik.net.WebKit.WebView)) {
        Object localProxy = Proxy.newProxyInstance(
            localObject.getClass().getClassLoader(),
            new Class[] {Class.forName("android.webkit.WebViewProvider")},
            new WebViewProviderHook.WebViewProviderProxy(
                (WebView) paramArrayOfObject[0], localObject));
        WebViewProviderHook.ProviderRecord.register(new WebViewProviderHook.ProviderRecord(
            (WebView) paramArrayOfObject[0], localObject, localProxy));
        localObject = localProxy;
      }
      return localObject;
    }
  }
}
