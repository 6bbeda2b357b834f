/*
 * Wraps an Android WebViewClient so that each overridden callback is forwarded to an optional
 * delegate client, or to the platform defaults when none is set, while adding two behaviours.
 * Resource requests pass through shouldInterceptRequest, where the header-key query parameter is
 * stripped from the URL the delegate sees. The resulting response then goes through filterResponse
 * and buildProtectedResponse, which read HTML bodies and replace them with the bytes produced by
 * MSecClient.protectHtmlData. When the delegate does not take over a navigation to an HTML page
 * under /android_asset/, AssetLoader.prepareHtmlAsset is called first. The header key is a static
 * value shared by all instances and fetched on first use.
 */
package com.valvivik.net.WebKit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valvivik.MSecClient;
import com.valvivik.AssetLoader;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

public class WebViewClient extends android.webkit.WebViewClient {

  /**
   * Suffixes checked, in lowercase, by isHtmlPath; isHtmlFileUrl repeats the same two endings
   * inline.
   */
  public static final String[] htmlSuffixes = {".html", ".htm"};
  // Static resources that are passed through without protection
  public static final Pattern resourcePattern = Pattern.compile("\\.(ico|gif|bmp|htc|jpg|jpeg|png|tiff|swf|rm|rmvb|wmv|avi|mkv|mp3|mp4|ogg|wma|zip|exe|rar|eot|woff|woff2|ttf|svg|js|css)$", Pattern.CASE_INSENSITIVE);

  /**
   * Shared by every instance and null until removeHeaderKeyParam first fetches it from MSecClient;
   * if that fetch returns null, it is fetched again on the next call.
   */
  public static String headerKey = null;

  /**
   * Client that receives forwarded callbacks; null means the base android.webkit.WebViewClient
   * behaviour is used instead. It can be replaced later through setmWebViewClient.
   */
  public android.webkit.WebViewClient delegate;


  public WebViewClient() {
    this.delegate = null;
  }

  public WebViewClient(android.webkit.WebViewClient webViewClient) {
    this.delegate = webViewClient;
  }

  /**
   * Static entry used by RequestWrapper2 to strip the key through its enclosing instance.
   */
  public static String stripHeaderKey(WebViewClient client, String url) {
    return client.removeHeaderKeyParam(url);
  }

  /**
   * Decides whether a response needs protecting. A file: URL to an .html or .htm outside
   * /android_asset/ is treated as text/html even when the response is null, so its body is then
   * read from disk. Other URLs are processed only when a response exists and MSecClient reports
   * the URL as protected, keeping that response's MIME type and encoding; anything else is
   * returned untouched.
   */
  @RequiresApi(11)
  public final WebResourceResponse filterResponse(WebResourceResponse response, String url) {
    String mime = null;
    String encoding = null;
    if (this.isHtmlFileUrl(url, 2)) {
      mime = "text/html";
    } else if (response != null && MSecClient.isProtectedUrl(url)){
      mime = response.getMimeType();
      encoding = response.getEncoding();
    } else {
      return response;
    }

    // content is passed as null; buildProtectedResponse reads the body itself.
    return this.buildProtectedResponse(response, url, mime, encoding, null);
  }

  /**
   * Returns the given response unchanged when the URL cannot be parsed, has no path, or has a path
   * ending in one of the static-resource extensions; otherwise it may read and rewrite the body.
   */
  @RequiresApi(11)
  public final WebResourceResponse buildProtectedResponse(WebResourceResponse response, String url, String mime, String encoding, byte[] content) {
    String path;
    try {
      URI uri = new URI(url);
      path = uri.getPath();
      if (path == null) {
        return response;
      }
      if (resourcePattern.matcher(path).find()) {
        return response;
      }
    } catch (URISyntaxException e) {
      return response;
    }

    // The body is processed when mime is null or is text/html in any letter case; for any other
    // type the path suffix decides. So application/octet-stream on a path ending in .htm is
    // processed, while the same type on /data.json is passed through.
    boolean isHtml = mime != null && !"text/html".equals(mime.toLowerCase()) ? this.isHtmlPath(url) : true;
    if (isHtml) {
      Pair content_encoding;
      // An existing response's stream is consumed here, so a fresh response must be built from the
      // bytes read. With no response the path is read as a local file, which is the case
      // filterResponse sends for file: HTML.
      if (response != null){
        content_encoding = WebView.readFromStream(response.getData());
      } else {
        content_encoding = WebView.readFromFile(path);
      }
      // Null means the content could not be obtained; returning null from an intercept lets the
      // WebView load the resource itself.
      if (content_encoding == null){
        return null;
      }
      byte[] content1 = (byte[])content_encoding.first;
      // The encoding found while reading replaces any encoding taken from the original response.
      encoding = (String)content_encoding.second;
      byte[] protectedContent = MSecClient.protectHtmlData(content1);
      // A null result or unchanged bytes from protectHtmlData falls back to the original bytes, so
      // the page still loads, only without protection.
      if (protectedContent == null || Arrays.equals(protectedContent, content1)) {
        response = new WebResourceResponse(mime, encoding, new ByteArrayInputStream(content1));
      } else {
        response = new WebResourceResponse(mime, encoding, new ByteArrayInputStream(protectedContent));
      }
    }

    return response;
  }

  public final boolean isHtmlPath(String url) {
    try {
      URI uri = new URI(url);
      String path = uri.getPath();
      if (path == null) {
        return false;
      } else {
        String matchPath = path.toLowerCase();
        String[] suffixes = htmlSuffixes;

        for (String htmlSuffix : suffixes) {
          if (matchPath.endsWith(htmlSuffix)) {
            return true;
          }
        }

        return false;
      }
    } catch (URISyntaxException e) {
      return false;
    }
  }

  // type 1: html file inside /android_asset/, type 2: html file outside of it
  public final boolean isHtmlFileUrl(String url, int type) {
    try {
      URI uri = new URI(url);
      String path = uri.getPath();
      if (path == null) {
        return false;
      } else {
        String scheme = uri.getScheme();
        if (!"file".equals(scheme)) {
          return false;
        } else {
          boolean matchUrl = false;
          if (1 == type){
            matchUrl = path.toLowerCase().startsWith("/android_asset/");
          }else if (2 == type){
            matchUrl = !path.toLowerCase().startsWith("/android_asset/");
          }
          return !matchUrl ? false : path.toLowerCase().endsWith(".html") || path.toLowerCase().endsWith(".htm");
        }
      }
    } catch (URISyntaxException e) {
      return false;
    }
  }

  // Removes the "<headerKey>=value" query parameter from the url
  public final String removeHeaderKeyParam(String url) {
    if (url != null && !"".equals(url)){
      if (headerKey == null) {
        // The URL passed selects the MSecClient the key is read from.
        headerKey = MSecClient.getClient(url).getHeaderKey();
      }

      if (headerKey != null && !"".equals(headerKey)){
        // Only the first occurrence of the key is located.
        int keyIndex = url.indexOf(headerKey + "=");
        if (keyIndex != -1){
          // 38 and 35 are the character codes of '&' and '#'; whichever of the two comes first
          // after the key ends the parameter.
          int nextParmIndex = url.indexOf(38, keyIndex);
          int hashTagIndex = url.indexOf(35, keyIndex);

          int endIndex;
          if (nextParmIndex != -1 && hashTagIndex != -1){
            endIndex = hashTagIndex > nextParmIndex ? nextParmIndex : hashTagIndex;
          }else if (nextParmIndex != -1){
            endIndex = nextParmIndex;
          }else if (hashTagIndex != -1){
            endIndex = hashTagIndex;
          }else{
            endIndex = -1;
          }

          String paramStr;
          if (endIndex == -1){
            paramStr = url.substring(keyIndex - 1, url.length());
          }else if (url.charAt(keyIndex - 1) != '&' && url.charAt(keyIndex - 1) == '?' && url.charAt(endIndex) == '&'){
            // first parameter followed by others: keep the '?' and drop the trailing '&'
            paramStr = url.substring(keyIndex, endIndex + 1);
          }else{
            paramStr = url.substring(keyIndex - 1, endIndex);
          }

          // replace removes every occurrence of the computed text, not only the one at keyIndex.
          url = url.replace(paramStr, "");
        }
      }
    }

    return url;
  }

  /**
   * Each callback from here on forwards to delegate when it is set, else calls the base
   * implementation, so behaviour matches the wrapped client.
   */
  @Override
  public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
    if (this.delegate == null) {
      super.doUpdateVisitedHistory(view, url, isReload);
    } else {
      this.delegate.doUpdateVisitedHistory(view, url, isReload);
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Equality and hashing follow the delegate when one is set, so a wrapper compares as the
    // client it wraps.
    return this.delegate == null ? super.equals(obj) : this.delegate.equals(obj);
  }

  @Override
  public int hashCode() {
    return this.delegate == null ? super.hashCode() : this.delegate.hashCode();
  }

  @Override
  public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
    if (this.delegate == null) {
      super.onFormResubmission(view, dontResend, resend);
    } else {
      this.delegate.onFormResubmission(view, dontResend, resend);
    }
  }

  @Override
  public void onLoadResource(android.webkit.WebView view, String url) {
    if (this.delegate == null) {
      super.onLoadResource(view, url);
    } else {
      this.delegate.onLoadResource(view, url);
    }
  }

  @Override
  @RequiresApi(23)
  public void onPageCommitVisible(android.webkit.WebView view, String url) {
    if (this.delegate == null) {
      super.onPageCommitVisible(view, url);
    } else {
      this.delegate.onPageCommitVisible(view, url);
    }
  }

  @Override
  public void onPageFinished(android.webkit.WebView view, String url) {
    if (this.delegate == null) {
      super.onPageFinished(view, url);
    } else {
      this.delegate.onPageFinished(view, url);
    }
  }

  @Override
  public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
    if (this.delegate == null) {
      super.onPageStarted(view, url, favicon);
    } else {
      this.delegate.onPageStarted(view, url, favicon);
    }
  }

  @Override
  @RequiresApi(21)
  public void onReceivedClientCertRequest(android.webkit.WebView view, ClientCertRequest request) {
    if (this.delegate == null) {
      super.onReceivedClientCertRequest(view, request);
    } else {
      this.delegate.onReceivedClientCertRequest(view, request);
    }
  }

  @Override
  public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
    if (this.delegate == null) {
      super.onReceivedError(view, errorCode, description, failingUrl);
    } else {
      this.delegate.onReceivedError(view, errorCode, description, failingUrl);
    }
  }

  @Override
  @RequiresApi(23)
  public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
    if (this.delegate == null) {
      super.onReceivedError(view, request, error);
    } else {
      this.delegate.onReceivedError(view, request, error);
    }
  }

  @Override
  public void onReceivedHttpAuthRequest(android.webkit.WebView view, HttpAuthHandler handler, String host, String realm) {
    if (this.delegate == null) {
      super.onReceivedHttpAuthRequest(view, handler, host, realm);
    } else {
      this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }
  }

  @Override
  @RequiresApi(23)
  public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    if (this.delegate == null) {
      super.onReceivedHttpError(view, request, errorResponse);
    } else {
      this.delegate.onReceivedHttpError(view, request, errorResponse);
    }
  }

  @Override
  @RequiresApi(12)
  public void onReceivedLoginRequest(android.webkit.WebView view, String realm, @Nullable String account, String args) {
    if (this.delegate == null) {
      super.onReceivedLoginRequest(view, realm, account, args);
    } else {
      this.delegate.onReceivedLoginRequest(view, realm, account, args);
    }
  }

  @Override
  public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
    if (this.delegate == null) {
      super.onReceivedSslError(view, handler, error);
    } else {
      this.delegate.onReceivedSslError(view, handler, error);
    }
  }

  @Override
  @RequiresApi(26)
  public boolean onRenderProcessGone(android.webkit.WebView view, RenderProcessGoneDetail detail) {
    return this.delegate == null?super.onRenderProcessGone(view, detail):this.delegate.onRenderProcessGone(view, detail);
  }

  @Override
  @RequiresApi(27)
  public void onSafeBrowsingHit(android.webkit.WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
    if (this.delegate == null) {
      super.onSafeBrowsingHit(view, request, threatType, callback);
    } else {
      this.delegate.onSafeBrowsingHit(view, request, threatType, callback);
    }
  }

  @Override
  public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
    if (this.delegate == null) {
      super.onScaleChanged(view, oldScale, newScale);
    } else {
      this.delegate.onScaleChanged(view, oldScale, newScale);
    }
  }

  @Override
  public void onTooManyRedirects(android.webkit.WebView view, Message cancelMsg, Message continueMsg) {
    if (this.delegate == null) {
      super.onTooManyRedirects(view, cancelMsg, continueMsg);
    } else {
      this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }
  }

  @Override
  public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
    if (this.delegate == null) {
      super.onUnhandledKeyEvent(view, event);
    } else {
      this.delegate.onUnhandledKeyEvent(view, event);
    }
  }

  /**
   * Replaces the delegate; callbacks arriving afterwards go to the new client, and null restores
   * the base behaviour.
   */
  public void setmWebViewClient(android.webkit.WebViewClient client) {
    this.delegate = client;
  }

  @Override
  @Nullable
  @RequiresApi(21)
  public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, WebResourceRequest request) {
    // The delegate sees the request through the wrapper, so its getUrl has the header key removed.
    RequestWrapper2 rw2 = new RequestWrapper2(request);
    WebResourceResponse response = null;
    try { if (this.delegate == null) {
        response = super.shouldInterceptRequest(view, (WebResourceRequest)rw2);
      } else {
        response = this.delegate.shouldInterceptRequest(view, (WebResourceRequest)rw2);
      }
    }catch (Exception e){
      // An exception from the delegate leaves response null, so filterResponse still runs and can
      // read a local HTML file itself.
      e.toString();
    }
    // filterResponse and MSecClient.isProtectedUrl receive the original URL, which still holds the
    // key.
    return this.filterResponse(response, request.getUrl().toString());
  }

  @Override
  @Nullable
  @RequiresApi(11)
  public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
    // The String form strips the key directly instead of wrapping the request.
    String interceptUrl = this.removeHeaderKeyParam(url);
    WebResourceResponse response = null;
    try { if (this.delegate == null) {
        response = super.shouldInterceptRequest(view, interceptUrl);
      } else {
        response = this.delegate.shouldInterceptRequest(view, interceptUrl);
      }
    }catch (Exception e){
      e.toString();
    }
    return this.filterResponse(response, url);
  }

  @Override
  public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
    return this.delegate == null?super.shouldOverrideKeyEvent(view, event):this.delegate.shouldOverrideKeyEvent(view, event);
  }

  @Override
  @RequiresApi(24)
  public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
    RequestWrapper2 rw2 = new RequestWrapper2(request);
    // The base shouldOverrideUrlLoading returns false by default, meaning the WebView loads the
    // URL itself; only in that case is the asset prepared.
    boolean jumped = this.delegate == null?super.shouldOverrideUrlLoading(view, rw2):this.delegate.shouldOverrideUrlLoading(view, rw2);
    String url = request.getUrl().toString();
    if (this.isHtmlFileUrl(url, 1) && !jumped) {
      String path = url.split("[?#]", 2)[0];
      path = path.substring(path.indexOf("/android_asset/") + "/android_asset/".length());
      AssetLoader.prepareHtmlAsset(path);
    }

    return jumped;
  }

  @Override
  public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
    String jumpUrl = this.removeHeaderKeyParam(url);
    boolean jumped = this.delegate == null?super.shouldOverrideUrlLoading(view, jumpUrl):this.delegate.shouldOverrideUrlLoading(view, jumpUrl);
    // Checks the original url rather than jumpUrl; the path trimming matches the
    // WebResourceRequest version above.
    if (this.isHtmlFileUrl(url, 1) && !jumped) {
      String path = url.split("[?#]", 2)[0];
      path = path.substring(path.indexOf("/android_asset/") + "/android_asset/".length());
      AssetLoader.prepareHtmlAsset(path);
    }

    return jumped;
  }

  @Override
  public String toString() {
    // toString also reports the delegate when one is set.
    return this.delegate == null?super.toString():this.delegate.toString();
  }

  // Request wrapper whose url has the header key parameter removed
  @RequiresApi(21)
  public class RequestWrapper2 implements WebResourceRequest {

    /**
     * Wrapped request; every method except getUrl returns its value unchanged.
     */
    public WebResourceRequest request;

    public RequestWrapper2(WebResourceRequest request) {
      this.request = request;
    }

    @Override
    public String getMethod() {
      return this.request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
      return this.request.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
      // The key is stripped on each call rather than once, using the enclosing client's
      // removeHeaderKeyParam and the shared key.
      return Uri.parse(stripHeaderKey(WebViewClient.this, this.request.getUrl().toString()));
    }

    @Override
    public boolean hasGesture() {
      return this.request.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
      return this.request.isForMainFrame();
    }

    @Override
    @RequiresApi(24)
    public boolean isRedirect() {
      return this.request.isRedirect();
    }
  }
}
