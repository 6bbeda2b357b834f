/*
 * Reads text made of the prefix, an optional title, a colon and a URI into a URIParsedResult, or
 * returns null.
 */
package com.taltalio.inquiry.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.URIParsedResult;

/**
 * Parses a "URLTO" result.
 */
public final class URLTOResultParser extends ResultParser {

  @Override
  public URIParsedResult parse(Result result) {
    String rawText = getMassagedText(result);
    if (!rawText.startsWith("urlto:") && !rawText.startsWith("URLTO:")) {
      return null;
    }

    int titleEnd = rawText.indexOf(':', 6);
    if (titleEnd < 0) {
      return null;
    }
    // A colon right after the prefix leaves an empty title, which becomes null.
    String title = titleEnd <= 6 ? null : rawText.substring(6, titleEnd);
    
    String uri = rawText.substring(titleEnd + 1);

    return new URIParsedResult(uri, title);
  }

}
