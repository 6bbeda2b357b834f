package com.valvivik;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTPS form of HttpConnectionWrapper.
 */
public class HttpsConnectionWrapper extends HttpsURLConnection {
  private final HttpsURLConnection delegate;
  private final MSecClient client;
  private boolean tagged;
  private boolean headerSent;
  private boolean responseSeen;

  public HttpsConnectionWrapper(HttpsURLConnection connection) {
    super(connection.getURL());
    this.delegate = connection;
    this.client = MSecClient.getClient(connection.getURL().toExternalForm());
  }

  /**
   * The request header is set once, before the request leaves: on connect, on the first write,
   * or when the response is asked for.
   */
  private void tagRequest() {
    if (tagged)
      return;
    tagged = true;
    String key = client.getHeaderKey();
    String value = client.getRequestHeader(client.isUrlValid() ? 2 : 0);
    if (key != null && !"".equals(key) && value != null && !"".equals(value)) {
      delegate.setRequestProperty(key, value);
      headerSent = true;
    }
  }

  /**
   * Bodies are encrypted only when the request carries the header, as in the other hooks.
   */
  private boolean encrypting() {
    return client.isUrlValid() && headerSent;
  }

  private boolean decrypting() {
    return client.isUrlValid();
  }

  private static long encryptedLength(long length) {
    return length + (length / 8192L + (length % 8192L > 0 ? 1 : 0)) * 46L;
  }

  /**
   * Hands the response's header value to the client once.
   */
  private void processResponse() throws IOException {
    tagRequest();
    if (responseSeen)
      return;
    delegate.getResponseCode();
    responseSeen = true;
    String key = client.getHeaderKey();
    if (key != null && !"".equals(key))
      client.onResponseHeader(delegate.getHeaderField(key));
  }

  private void processResponseQuietly() {
    try {
      processResponse();
    } catch (IOException e) {
      // the header getters answer null, as the wrapped connection does
    }
  }

  @Override
  public void connect() throws IOException {
    tagRequest();
    delegate.connect();
  }

  @Override
  public OutputStream getOutputStream() throws IOException {
    tagRequest();
    OutputStream out = delegate.getOutputStream();
    return encrypting() ? client.encryptRequestBody(out) : out;
  }

  @Override
  public InputStream getInputStream() throws IOException {
    processResponse();
    InputStream in = delegate.getInputStream();
    return decrypting() ? client.decryptResponseBody(in) : in;
  }

  @Override
  public int getResponseCode() throws IOException {
    processResponse();
    return delegate.getResponseCode();
  }

  @Override
  public void disconnect() {
    delegate.disconnect();
  }

  @Override
  public boolean usingProxy() {
    return delegate.usingProxy();
  }

  @Override
  public void setRequestMethod(String method) throws java.net.ProtocolException {
    delegate.setRequestMethod(method);
  }

  @Override
  public String getRequestMethod() {
    return delegate.getRequestMethod();
  }

  @Override
  public String getResponseMessage() throws IOException {
    processResponse();
    return delegate.getResponseMessage();
  }

  @Override
  public InputStream getErrorStream() {
    return delegate.getErrorStream();
  }

  @Override
  public void setInstanceFollowRedirects(boolean followRedirects) {
    delegate.setInstanceFollowRedirects(followRedirects);
  }

  @Override
  public boolean getInstanceFollowRedirects() {
    return delegate.getInstanceFollowRedirects();
  }

  @Override
  public void setChunkedStreamingMode(int chunklen) {
    delegate.setChunkedStreamingMode(chunklen);
  }

  @Override
  public void setFixedLengthStreamingMode(int contentLength) {
    setFixedLengthStreamingMode((long) contentLength);
  }

  @Override
  public void setFixedLengthStreamingMode(long contentLength) {
    tagRequest();
    delegate.setFixedLengthStreamingMode(encrypting() ? encryptedLength(contentLength) : contentLength);
  }

  @Override
  public String getHeaderField(String name) {
    processResponseQuietly();
    return delegate.getHeaderField(name);
  }

  @Override
  public String getHeaderField(int n) {
    processResponseQuietly();
    return delegate.getHeaderField(n);
  }

  @Override
  public String getHeaderFieldKey(int n) {
    processResponseQuietly();
    return delegate.getHeaderFieldKey(n);
  }

  @Override
  public Map<String, List<String>> getHeaderFields() {
    processResponseQuietly();
    return delegate.getHeaderFields();
  }

  @Override
  public int getContentLength() {
    return (int) getContentLengthLong();
  }

  @Override
  public long getContentLengthLong() {
    processResponseQuietly();
    long length = delegate.getContentLengthLong();
    return decrypting() && length > 0 ? length - (length / 8238L + (length % 8238L > 0 ? 1 : 0)) * 46L : length;
  }

  @Override
  public String getContentType() {
    processResponseQuietly();
    return delegate.getContentType();
  }

  @Override
  public String getContentEncoding() {
    processResponseQuietly();
    return delegate.getContentEncoding();
  }

  @Override
  public long getDate() {
    return delegate.getDate();
  }

  @Override
  public long getExpiration() {
    return delegate.getExpiration();
  }

  @Override
  public long getLastModified() {
    return delegate.getLastModified();
  }

  @Override
  public java.net.URL getURL() {
    return delegate.getURL();
  }

  @Override
  public void setConnectTimeout(int timeout) {
    delegate.setConnectTimeout(timeout);
  }

  @Override
  public int getConnectTimeout() {
    return delegate.getConnectTimeout();
  }

  @Override
  public void setReadTimeout(int timeout) {
    delegate.setReadTimeout(timeout);
  }

  @Override
  public int getReadTimeout() {
    return delegate.getReadTimeout();
  }

  @Override
  public void setDoInput(boolean doinput) {
    delegate.setDoInput(doinput);
  }

  @Override
  public boolean getDoInput() {
    return delegate.getDoInput();
  }

  @Override
  public void setDoOutput(boolean dooutput) {
    delegate.setDoOutput(dooutput);
  }

  @Override
  public boolean getDoOutput() {
    return delegate.getDoOutput();
  }

  @Override
  public void setUseCaches(boolean usecaches) {
    delegate.setUseCaches(usecaches);
  }

  @Override
  public boolean getUseCaches() {
    return delegate.getUseCaches();
  }

  @Override
  public void setIfModifiedSince(long ifmodifiedsince) {
    delegate.setIfModifiedSince(ifmodifiedsince);
  }

  @Override
  public long getIfModifiedSince() {
    return delegate.getIfModifiedSince();
  }

  @Override
  public void setAllowUserInteraction(boolean allowuserinteraction) {
    delegate.setAllowUserInteraction(allowuserinteraction);
  }

  @Override
  public boolean getAllowUserInteraction() {
    return delegate.getAllowUserInteraction();
  }

  @Override
  public void setRequestProperty(String key, String value) {
    delegate.setRequestProperty(key, value);
  }

  @Override
  public void addRequestProperty(String key, String value) {
    delegate.addRequestProperty(key, value);
  }

  @Override
  public String getRequestProperty(String key) {
    return delegate.getRequestProperty(key);
  }

  @Override
  public Map<String, List<String>> getRequestProperties() {
    return delegate.getRequestProperties();
  }

  @Override
  public java.security.Permission getPermission() throws IOException {
    return delegate.getPermission();
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public String getCipherSuite() {
    return delegate.getCipherSuite();
  }

  @Override
  public java.security.cert.Certificate[] getLocalCertificates() {
    return delegate.getLocalCertificates();
  }

  @Override
  public java.security.cert.Certificate[] getServerCertificates() throws javax.net.ssl.SSLPeerUnverifiedException {
    return delegate.getServerCertificates();
  }

  @Override
  public void setHostnameVerifier(javax.net.ssl.HostnameVerifier v) {
    delegate.setHostnameVerifier(v);
  }

  @Override
  public javax.net.ssl.HostnameVerifier getHostnameVerifier() {
    return delegate.getHostnameVerifier();
  }

  @Override
  public void setSSLSocketFactory(javax.net.ssl.SSLSocketFactory sf) {
    delegate.setSSLSocketFactory(sf);
  }

  @Override
  public javax.net.ssl.SSLSocketFactory getSSLSocketFactory() {
    return delegate.getSSLSocketFactory();
  }
}
