/*
 * Turns scanned text starting with "WIFI:" into a WifiParsedResult by pulling semicolon-terminated
 * fields for SSID, password, network type and hidden flag; text without that prefix, or without a
 * non-empty SSID, yields null.
 */
package com.taltalio.inquiry.zxing.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.WifiParsedResult;

/**
 * Parses a WIFI network configuration string
 */
public final class WifiResultParser extends ResultParser {

  @Override
  public WifiParsedResult parse(Result result) {
    String rawText = getMassagedText(result);
    if (!rawText.startsWith("WIFI:")) {
      return null;
    }
    String ssid = matchSinglePrefixedField("", rawText, ';', false);
    if (ssid == null || ssid.isEmpty()) {
      return null;
    }
    String pass = matchSinglePrefixedField("", rawText, ';', false);
    String networkTypeString = matchSinglePrefixedField("", rawText, ';', false);
    
    if(networkTypeString == null){
    	// A missing network type defaults to "nopass".
    	networkTypeString = "nopass";
    }
    String hiddenString = matchSinglePrefixedField("", rawText, ';', false);
    // parseBoolean yields true only for "true" in any letter case, so a missing hidden field means
    // not hidden.
    boolean hidden = Boolean.parseBoolean(hiddenString);
    return new WifiParsedResult(networkTypeString, ssid, pass, hidden);
  }

}
