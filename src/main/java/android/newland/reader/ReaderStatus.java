/*
 * A readiness check whose constructor and isReady both throw RuntimeException.
 */
package android.newland.reader;

public class ReaderStatus {
  public ReaderStatus() {
    throw new RuntimeException("Stub!");
  }
  
  public boolean isReady() {
    throw new RuntimeException("Stub!");
  }
}
