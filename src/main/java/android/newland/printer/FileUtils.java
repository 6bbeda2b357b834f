/*
 * Static file helpers that copy a file, read a File as bytes, chars or text, decode a String to
 * bytes, and write bytes, chars or text with an append flag. Every constructor and method body
 * throws RuntimeException, so only the signatures are usable.
 */
package android.newland.printer;

import java.io.File;
import java.io.IOException;

public class FileUtils {
  public FileUtils() {
    throw new RuntimeException("Stub!");
  }
  
  public static boolean copyFile(File source, File target) {
    throw new RuntimeException("Stub!");
  }
  
  public static byte[] readBytes(File file) {
    throw new RuntimeException("Stub!");
  }
  
  public static byte[] decodeBytes(String text) {
    throw new RuntimeException("Stub!");
  }
  
  public static char[] readChars(File file) {
    throw new RuntimeException("Stub!");
  }
  
  public static String readText(File file) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * This is the only method here that declares the checked IOException, so callers must catch or
   * rethrow it, unlike readText.
   */
  public static String readFullText(File file) throws IOException {
    throw new RuntimeException("Stub!");
  }
  
  public static void writeBytes(File file, byte[] data, boolean append) {
    throw new RuntimeException("Stub!");
  }
  
  public static void writeChars(File file, char[] data, boolean append) {
    throw new RuntimeException("Stub!");
  }
  
  public static void writeText(File file, String text, boolean append) {
    throw new RuntimeException("Stub!");
  }
}
