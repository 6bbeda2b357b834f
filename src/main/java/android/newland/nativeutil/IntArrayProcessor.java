/*
 * Declares process(int[]) returning int; the constructor and the method both throw
 * RuntimeException.
 */
package android.newland.nativeutil;

public class IntArrayProcessor {
  public IntArrayProcessor() {
    throw new RuntimeException("Stub!");
  }
  
  public int process(int[] values) {
    throw new RuntimeException("Stub!");
  }
}
