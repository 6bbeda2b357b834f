package com.taltalio.inquiry.zxing.result;

/**
 * Stand-in for the ZXing ResultParser that was moved into this package: the served ZXing core's
 * ResultParser, plus the prefixed-field lookup that the served one keeps package-private.
 */
public abstract class ResultParser extends com.google.zxing.client.result.ResultParser {

  /**
   * The first non-empty field that follows prefix and runs up to an endChar not escaped by a
   * backslash (or to the end of the text), with backslash escapes removed; null when none.
   */
  protected static String matchSinglePrefixedField(String prefix, String rawText, char endChar, boolean trim) {
    int i = rawText.indexOf(prefix);
    while (i >= 0) {
      int start = i + prefix.length();
      StringBuilder field = new StringBuilder();
      int j = start;
      for (; j < rawText.length() && rawText.charAt(j) != endChar; j++) {
        char c = rawText.charAt(j);
        if (c == '\\' && j + 1 < rawText.length()) {
          c = rawText.charAt(++j);
        }
        field.append(c);
      }
      String value = trim ? field.toString().trim() : field.toString();
      if (!value.isEmpty()) {
        return value;
      }
      if (j >= rawText.length()) {
        return null;
      }
      i = rawText.indexOf(prefix, j + 1);
    }
    return null;
  }
}
