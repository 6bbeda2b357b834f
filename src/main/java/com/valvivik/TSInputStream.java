package com.valvivik;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of encrypted blocks of 8238 bytes (8192 plain bytes and 46 bytes of
 * overhead), the last one shorter.
 */
public class TSInputStream extends InputStream {
  private static final int BLOCK = 8192 + 46;
  private final InputStream in;
  private final MSecClient client;
  private byte[] plain = new byte[0];
  private int pos;
  private boolean eof;

  public TSInputStream(InputStream in, MSecClient client) {
    this.in = in;
    this.client = client;
  }

  private boolean fill() throws IOException {
    while (pos >= plain.length) {
      if (eof)
        return false;
      byte[] block = new byte[BLOCK];
      int n = 0;
      while (n < BLOCK) {
        int r = in.read(block, n, BLOCK - n);
        if (r == -1) {
          eof = true;
          break;
        }
        n += r;
      }
      if (n == 0)
        return false;
      byte[] sealed = block;
      if (n < BLOCK) {
        sealed = new byte[n];
        System.arraycopy(block, 0, sealed, 0, n);
      }
      plain = client.decryptPayload(sealed);
      if (plain == null)
        throw new IOException("cannot decrypt response block");
      pos = 0;
    }
    return true;
  }

  @Override
  public int read() throws IOException {
    if (!fill())
      return -1;
    return plain[pos++] & 0xff;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (len == 0)
      return 0;
    if (!fill())
      return -1;
    int n = Math.min(len, plain.length - pos);
    System.arraycopy(plain, pos, b, off, n);
    pos += n;
    return n;
  }

  @Override
  public void close() throws IOException {
    in.close();
  }
}
