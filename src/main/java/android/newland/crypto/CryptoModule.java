/*
 * A crypto device API of open, write, setMode, encrypt, decrypt, verify, getStatus and close
 * calls, each returning int. Every constructor and method body throws RuntimeException, so the
 * class supplies signatures only. The int[] length parameters are arrays, which lets a callee
 * write a value back to the caller.
 */
package android.newland.crypto;

public class CryptoModule {
  public CryptoModule() {
    throw new RuntimeException("Stub!");
  }
  
  public int open() {
    throw new RuntimeException("Stub!");
  }
  
  public int write(byte[] data) {
    throw new RuntimeException("Stub!");
  }
  
  public int close() {
    throw new RuntimeException("Stub!");
  }
  
  public int encrypt(byte[] input, int[] length, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int decrypt(int mode, byte[] input, int[] length, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int setMode(int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int verify(byte[] data) {
    throw new RuntimeException("Stub!");
  }
  
  public int getStatus(int index) {
    throw new RuntimeException("Stub!");
  }
}
