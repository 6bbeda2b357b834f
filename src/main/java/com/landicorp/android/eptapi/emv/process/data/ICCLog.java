package com.landicorp.android.eptapi.emv.process.data;

import com.landicorp.android.eptapi.utils.TlvData;

/**
 * EMV data elements exchanged with the EMV service as BER-TLV.
 */
public class ICCLog extends TlvData {
}
