/*
 * A printer control API. It has setters for text layout, density, gray, contrast, speed and baud
 * rate; output calls for text, raw bytes, barcodes and Bitmaps; paper feed and cut; and
 * int-returning paper-status and temperature queries, with start, flush, reset and close around
 * them. Each constructor and method throws RuntimeException, so the class only supplies signatures
 * to compile against.
 */
package android.newland.printer;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;

public class PrinterApi {
  public PrinterApi() {
    throw new RuntimeException("Stub!");
  }
  
  public void setBold(int value) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes (left, right) in the same order as setPadding; because both are ints, swapped arguments
   * still compile.
   */
  public void setMargin(int left, int right) {
    throw new RuntimeException("Stub!");
  }
  
  public void setLineSpacing(int value) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes x before y, the same order as setOffset and setScale.
   */
  public void setPosition(int x, int y) {
    throw new RuntimeException("Stub!");
  }
  
  public void setFontStyle(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void drawLine(int start, int end) {
    throw new RuntimeException("Stub!");
  }
  
  public void setDensity(int value) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Declares the checked UnsupportedEncodingException, as printTextEncoded does, so callers must
   * handle it; printRaw, printBarcode and printBitmap declare no checked exception.
   */
  public void printText(String text) throws UnsupportedEncodingException {
    throw new RuntimeException("Stub!");
  }
  
  public void printTextEncoded(String text, String charset) throws UnsupportedEncodingException {
    throw new RuntimeException("Stub!");
  }
  
  public void printRaw(byte[] data) {
    throw new RuntimeException("Stub!");
  }
  
  public void feedPaper(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setSpeed(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setCharSpacing(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void printBarcode(String text) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes offset and length before the array, the reverse of System.arraycopy's array-first order;
   * since offset and length are both ints, mixing them up compiles without error.
   */
  public void writeData(int offset, int length, byte[] data) {
    throw new RuntimeException("Stub!");
  }
  
  public void start() {
    throw new RuntimeException("Stub!");
  }
  
  public void setIndent(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setBaudRate(int value) {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Returns its result as a bare int; this class defines no named values for it, and the same
   * holds for getTemperature.
   */
  public int getPaperStatus() {
    throw new RuntimeException("Stub!");
  }
  
  public int getTemperature() {
    throw new RuntimeException("Stub!");
  }
  
  public void cutPaper() {
    throw new RuntimeException("Stub!");
  }
  
  public void setTimeout(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setGray(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void reset() {
    throw new RuntimeException("Stub!");
  }
  
  /**
   * Takes the Bitmap first, then x and y in the same order as setPosition.
   */
  public void printBitmap(Bitmap bitmap, int x, int y) {
    throw new RuntimeException("Stub!");
  }
  
  public void setWidth(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setHeight(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void flush() {
    throw new RuntimeException("Stub!");
  }
  
  public void setUnderline(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setItalic(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void close() {
    throw new RuntimeException("Stub!");
  }
  
  public void setRotation(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setInverse(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setPadding(int left, int right) {
    throw new RuntimeException("Stub!");
  }
  
  public void setCopies(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setCharset(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setContrast(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setQuality(int value) {
    throw new RuntimeException("Stub!");
  }
  
  public void setOffset(int x, int y) {
    throw new RuntimeException("Stub!");
  }
  
  public void setScale(int x, int y) {
    throw new RuntimeException("Stub!");
  }
}
