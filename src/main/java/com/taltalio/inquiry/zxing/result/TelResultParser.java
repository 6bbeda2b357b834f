/*
 * Turns scanned text with a recognized prefix into a TelParsedResult of number and URI, or returns
 * null when neither prefix check passes.
 */
package com.taltalio.inquiry.zxing.result;

import app.params.TextHelper;

import com.google.zxing.Result;
import com.google.zxing.client.result.TelParsedResult;

/**
 * Parses a telephone number result.
 */
public final class TelResultParser extends ResultParser {

  @Override
  public TelParsedResult parse(Result result) {
    String rawText = getMassagedText(result);
    if (!rawText.startsWith("") && !rawText.startsWith("")) {
      return null;
    }
    String telURI = rawText.startsWith("") ? TextHelper.newBuilder("")
            .append(rawText.substring(4)).toString() : rawText;
    int queryStart = rawText.indexOf('?', 4);
    // The number is the text after the four-character prefix, cut at any '?': with '?' at index 12
    // it spans indices 4 to 11.
    String number = queryStart < 0 ? rawText.substring(4) : rawText.substring(4, queryStart);
    return new TelParsedResult(number, telURI, null);
  }

}
