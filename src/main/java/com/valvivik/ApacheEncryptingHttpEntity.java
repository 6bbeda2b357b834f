package com.valvivik;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encrypts an Apache HttpClient request entity as it is written, like EncryptingHttpEntity does
 * for the cz.msebera client.
 */
public class ApacheEncryptingHttpEntity implements HttpEntity {
  public MSecClient client;
  public HttpEntity wrapped;

  public ApacheEncryptingHttpEntity(MSecClient paramMSecClient, HttpEntity paramHttpEntity) {
    this.client = paramMSecClient;
    this.wrapped = paramHttpEntity;
  }

  public void consumeContent() throws IOException {
    this.wrapped.consumeContent();
  }

  public InputStream getContent() throws IOException, IllegalStateException {
    return this.wrapped.getContent();
  }

  public Header getContentEncoding() {
    return this.wrapped.getContentEncoding();
  }

  /**
   * Zero and negative lengths pass through. Otherwise 46 is added per started 8192-byte block:
   * 20000 bytes makes 3 blocks, so 20000 + 138 = 20138.
   */
  public long getContentLength() {
    long l = this.wrapped.getContentLength();
    if (l > 0L) {
      l += (l / 8192L + (l % 8192L > 0L ? 1 : 0)) * 46L;
    }
    return l;
  }

  public Header getContentType() {
    return this.wrapped.getContentType();
  }

  public boolean isChunked() {
    return this.wrapped.isChunked();
  }

  public boolean isRepeatable() {
    return this.wrapped.isRepeatable();
  }

  public boolean isStreaming() {
    return this.wrapped.isStreaming();
  }

  public void writeTo(OutputStream paramOutputStream) throws IOException {
    // The wrapped entity writes through the stream the client returns. endOfStream is called only
    // when that stream is a TSOutputStream.
    paramOutputStream = this.client.encryptRequestBody(paramOutputStream);
    this.wrapped.writeTo(paramOutputStream);
    if ((paramOutputStream instanceof TSOutputStream))
      ((TSOutputStream) paramOutputStream).endOfStream();
  }
}
