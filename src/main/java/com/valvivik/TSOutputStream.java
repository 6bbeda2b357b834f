package com.valvivik;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encrypts what is written in 8192-byte blocks; endOfStream (or close) encrypts the last, shorter
 * block.
 */
public class TSOutputStream extends OutputStream {
  private static final int BLOCK = 8192;
  private final OutputStream out;
  private final MSecClient client;
  private final byte[] buffer = new byte[BLOCK];
  private int count;
  private boolean ended;

  public TSOutputStream(OutputStream out, MSecClient client) {
    this.out = out;
    this.client = client;
  }

  @Override
  public void write(int b) throws IOException {
    write(new byte[] {(byte) b}, 0, 1);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    if (ended)
      throw new IOException("stream ended");
    while (len > 0) {
      int n = Math.min(len, BLOCK - count);
      System.arraycopy(b, off, buffer, count, n);
      count += n;
      off += n;
      len -= n;
      if (count == BLOCK)
        writeBlock();
    }
  }

  private void writeBlock() throws IOException {
    byte[] plain = new byte[count];
    System.arraycopy(buffer, 0, plain, 0, count);
    out.write(client.encryptPayload(plain));
    count = 0;
  }

  public void endOfStream() throws IOException {
    if (ended)
      return;
    ended = true;
    if (count > 0)
      writeBlock();
    out.flush();
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }

  @Override
  public void close() throws IOException {
    endOfStream();
    out.close();
  }
}
