package com.valvivik;

import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.http.AsyncHttpClientMiddleware;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.Headers;

/**
 * Adds the client's header to each request and passes the matching response header back to the
 * client. The other hooks do nothing, or return false or null, so the request goes on unchanged.
 */
public class HeaderInjectMiddleware implements AsyncHttpClientMiddleware {
  public static void handleResponseHeaders(AsyncHttpRequest paramAsyncHttpRequest,
      AsyncHttpClientMiddleware.ResponseHead paramResponseHead) {
    // The client is looked up by the full request URI, the same key onRequest uses.
    MSecClient localMSecClient = MSecClient.getClient(paramAsyncHttpRequest.getUri().toString());
    Headers localHeaders = paramResponseHead.headers();
    if (localHeaders != null)
      localMSecClient.onResponseHeader(localHeaders.get(localMSecClient.getHeaderKey()));
  }

  public boolean exchangeHeaders(AsyncHttpClientMiddleware.OnExchangeHeaderData paramOnExchangeHeaderData) {
    return false;
  }

  public Cancellable getSocket(AsyncHttpClientMiddleware.GetSocketData paramGetSocketData) {
    return null;
  }

  public void onBodyDecoder(AsyncHttpClientMiddleware.OnBodyDataOnRequestSentData paramOnBodyDataOnRequestSentData) {
  }

  public void onHeadersReceived(AsyncHttpClientMiddleware.OnHeadersReceivedDataOnRequestSentData paramOnHeadersReceivedDataOnRequestSentData) {
  }

  public void onRequest(AsyncHttpClientMiddleware.OnRequestData paramOnRequestData) {
    MSecClient localMSecClient = MSecClient.getClient(paramOnRequestData.request.getUri()
        .toString());
    String str2 = localMSecClient.getRequestHeader();
    String str1 = localMSecClient.getHeaderKey();
    // A missing key or value skips the header; empty strings are still sent.
    if ((str1 == null) || (str2 == null))
      return;
    paramOnRequestData.request.addHeader(str1, str2);
  }

  public void onRequestSent(AsyncHttpClientMiddleware.OnRequestSentData paramOnRequestSentData) {
  }

  public void onResponseComplete(AsyncHttpClientMiddleware.OnResponseCompleteDataOnRequestSentData paramOnResponseCompleteDataOnRequestSentData) {
    handleResponseHeaders(paramOnResponseCompleteDataOnRequestSentData.request,
        paramOnResponseCompleteDataOnRequestSentData.response);
  }
}
