package com.valvivik;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the charset of an HTML document: its byte-order mark, else its meta charset, else UTF-8
 * when the bytes are valid UTF-8, else GBK.
 */
public class CharsetDetector {
  private static final Pattern META_CHARSET = Pattern.compile(
      "<meta\\b[^>]*\\bcharset\\s*=\\s*[\"']?([\\w-]+)", Pattern.CASE_INSENSITIVE);

  public static String detect(byte[] data) throws UnsupportedEncodingException {
    if (data.length >= 3 && (data[0] & 0xff) == 0xef && (data[1] & 0xff) == 0xbb && (data[2] & 0xff) == 0xbf)
      return "UTF-8";
    if (data.length >= 2 && (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff)
      return "UTF-16BE";
    if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe)
      return "UTF-16LE";
    String head = new String(data, 0, Math.min(data.length, 1024), StandardCharsets.ISO_8859_1);
    Matcher matcher = META_CHARSET.matcher(head);
    if (matcher.find()) {
      String name = matcher.group(1);
      if (!Charset.isSupported(name))
        throw new UnsupportedEncodingException(name);
      return Charset.forName(name).name();
    }
    try {
      StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
          .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data));
      return "UTF-8";
    } catch (CharacterCodingException e) {
      return "GBK";
    }
  }
}
