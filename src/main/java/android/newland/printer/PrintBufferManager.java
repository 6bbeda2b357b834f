/*
 * Public static buffer and length fields plus a synchronized append, reached through getInstance
 * because the constructor is package-private. Every body throws RuntimeException.
 */
package android.newland.printer;

public class PrintBufferManager {
  public static byte[] buffer;
  
  public static int length;
  
  PrintBufferManager() {
    throw new RuntimeException("Stub!");
  }
  
  public static PrintBufferManager getInstance() {
    throw new RuntimeException("Stub!");
  }
  
  public synchronized void append(byte[] data) {
    throw new RuntimeException("Stub!");
  }
}
