/*
 * A secure reader API for block and file I/O, slot selection, APDU exchange, block encryption, MAC
 * and signature work, key loading and derivation, random numbers, hashing, state, reset and
 * power-on. Each method returns an int. Caller-supplied byte arrays serve as input and output
 * buffers, and int[] parameters can carry a count back. Every constructor and method body throws
 * RuntimeException, so the class only supplies signatures.
 */
package android.newland.reader;

public class SecureReader {
  public SecureReader() {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Puts the int[] length before the data array, while writeBlock takes data before length, so the
   * two are not symmetric.
   */
  public int readBlock(int index, int[] length, byte[] data) {
    throw new RuntimeException("Stub!");
  }
  
  public int selectSlot(int slot) {
    throw new RuntimeException("Stub!");
  }
  
  public int writeBlock(int index, byte[] data, int[] length) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * responseLength comes before the response buffer, so the returned count and the bytes are
   * separate arguments.
   */
  public int exchangeApdu(int slot, int mode, byte[] command, int[] responseLength, byte[] response) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * keyIndex comes first and mode last here and in decryptBlock, while computeMac and verifyMac
   * put mode second and flags last.
   */
  public int encryptBlock(int keyIndex, byte[] input, int inputLength, byte[] output, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int decryptBlock(int keyIndex, byte[] input, int inputLength, byte[] extra, byte[] output, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int computeMac(int keyIndex, int mode, byte[] input, int inputLength, byte[] output, int flags) {
    throw new RuntimeException("Stub!");
  }
  
  public int verifyMac(int keyIndex, int mode, byte[] input, int inputLength, byte[] mac, byte[] extra, byte[] output, int flags) {
    throw new RuntimeException("Stub!");
  }
  
  public int getVersion() {
    throw new RuntimeException("Stub!");
  }
  
  public int writeKey(int index, byte[] key) {
    throw new RuntimeException("Stub!");
  }
  
  public int loadKey(int index, byte[] key, int keyLength, byte[] check, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int deriveKey(int index, byte[] key, int keyLength, byte[] seed, byte[] output, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int signData(int index, byte[] input, byte[] key, byte[] output, int length, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int verifySignature(int index, byte[] input, byte[] key, byte[] signature, byte[] output, int length, int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int getRandom(byte[] output, int[] length) {
    throw new RuntimeException("Stub!");
  }
  
  public int hashData(byte[] input, byte[] output, int[] length) {
    throw new RuntimeException("Stub!");
  }
  
  public int readFile(int index, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int getState(int[] state) {
    throw new RuntimeException("Stub!");
  }
  
  public int reset(int mode) {
    throw new RuntimeException("Stub!");
  }
  
  public int powerOn() {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes ten parameters, nine of them before the final String, so pass arguments by position with
   * care; processTransaction and authenticate share the leading slot, type and mode order.
   */
  public int transmitCommand(int slot, int type, int mode, int offset, int count, int timeout, byte[] data, int length, int flags, String text) {
    throw new RuntimeException("Stub!");
  }
  
  public int processTransaction(int slot, int type, int mode, int offset, int count, byte[] input, int length, int flags, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int authenticate(int slot, int type, int mode, byte[] key, byte[] random, int length, int flags, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int encryptFile(int index, byte[] input, int length, byte[] key, byte[] iv, byte[] extra, byte[] output, int mode, int flags) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes offset before length after the two arrays, whereas readFile takes only an index and an
   * output array.
   */
  public int writeFile(int index, byte[] name, byte[] data, int offset, int length) {
    throw new RuntimeException("Stub!");
  }
  
  public int combine(byte[] first, byte[] second, byte[] output) {
    throw new RuntimeException("Stub!");
  }
  
  public int closeSession(byte[] data) {
    throw new RuntimeException("Stub!");
  }
}
