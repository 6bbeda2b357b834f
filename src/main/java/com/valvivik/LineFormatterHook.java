package com.valvivik;

import com.valvivik.net.asynchttp.PDefaultHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.RequestLine;
import cz.msebera.android.httpclient.message.BasicLineFormatter;
import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LineFormatterHook {
  public static boolean initialized;

  /**
   * Replaces the shared BasicLineFormatter instance once; the flag is set first, so a failure is
   * not retried.
   */
  public static void install() {
    if (initialized)
      return;
    initialized = true;
    try {
      LineFormatterHook.HostHeaderLineFormatter localHostHeaderLineFormatter =
          new LineFormatterHook.HostHeaderLineFormatter();
      Field localField = BasicLineFormatter.class.getDeclaredField("INSTANCE");
      localField.setAccessible(true);
      localField.set(null, localHostHeaderLineFormatter);
      localField.setAccessible(false);
      MSecClient._052243a2bcb9b48b94c4619bd06c644954(LineFormatterHook.class);
      CodeLogger.logIfDebug(6206);
    } catch (Throwable localThrowable) {
      CodeLogger.logIfDebug(6207);
    }
  }

  /**
   * Pairs a request line with the Host header later written into the same buffer, matched by
   * buffer identity.
   */
  public static final class HostHeaderLineFormatter extends BasicLineFormatter {
    public static final List<PendingRequest> pendingRequests = new ArrayList<>();

    public HostHeaderLineFormatter() {
    }

    // When the Host header is written into a buffer registered by formatRequestLine,
    // the client's security header is appended as an extra header line.
    @Override
    public CharArrayBuffer formatHeader(CharArrayBuffer paramCharArrayBuffer, Header paramHeader) {
      CharArrayBuffer localBuffer = super.formatHeader(paramCharArrayBuffer, paramHeader);
      if (!"Host".equals(paramHeader.getName()))
        return localBuffer;
      String host = paramHeader.getValue();
      if (host == null)
        return localBuffer;
      PendingRequest pendingRequest = null;
      synchronized (pendingRequests) {
        // Scans newest first and drops entries whose buffer was collected. A match is removed, so
        // a request line gets the extra header once.
        for (int j = pendingRequests.size() - 1; j >= 0; j--) {
          PendingRequest localPendingRequest = pendingRequests.get(j);
          CharArrayBuffer localCharArrayBuffer = localPendingRequest.bufferRef.get();
          if (localCharArrayBuffer == null) {
            pendingRequests.remove(j);
          } else if (localCharArrayBuffer == localBuffer) {
            pendingRequests.remove(j);
            pendingRequest = localPendingRequest;
            break;
          }
        }
      }
      if (pendingRequest == null)
        return localBuffer;
      MSecClient localMSecClient = MSecClient.getClient("http://" + host + pendingRequest.uri);
      String str1 = localMSecClient.getHeaderKey();
      if (str1 != null && !"".equals(str1)) {
        String str2 = localMSecClient.getRequestHeader();
        if (str2 != null && !"".equals(str2)) {
          // Sized for the Host line, CRLF, key, ": " and value. An empty key or value leaves the
          // Host line unchanged.
          CharArrayBuffer localResult = new CharArrayBuffer(localBuffer.length() + 2 + str1.length() + 2
              + str2.length());
          localResult.append(localBuffer);
          localResult.append('\r');
          localResult.append('\n');
          localResult.append(str1);
          localResult.append(": ");
          localResult.append(str2);
          return localResult;
        }
      }
      return localBuffer;
    }

    @Override
    public CharArrayBuffer formatRequestLine(CharArrayBuffer paramCharArrayBuffer,
        RequestLine paramRequestLine) {
      // Request lines formatted under PDefaultHttpClient are not registered, so their Host header
      // gets no extra line.
      if (!Helper.isCalledByClass(PDefaultHttpClient.class)) {
        PendingRequest localPendingRequest = new PendingRequest(paramCharArrayBuffer,
            paramRequestLine.getUri());
        synchronized (pendingRequests) {
          pendingRequests.add(localPendingRequest);
        }
      }
      return super.formatRequestLine(paramCharArrayBuffer, paramRequestLine);
    }

    public static final class PendingRequest {
      public final WeakReference<CharArrayBuffer> bufferRef;
      public final String uri;

      public PendingRequest(CharArrayBuffer paramCharArrayBuffer, String paramString) {
        this.bufferRef = new WeakReference<>(paramCharArrayBuffer);
        this.uri = paramString;
      }
    }
  }
}
