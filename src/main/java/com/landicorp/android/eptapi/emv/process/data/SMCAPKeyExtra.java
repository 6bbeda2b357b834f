package com.landicorp.android.eptapi.emv.process.data;

import android.os.Parcel;

import com.landicorp.android.eptapi.utils.TlvData;

/**
 * EMV data elements written into a request as one BER-TLV byte array.
 */
public class SMCAPKeyExtra extends TlvData {

    public void writeTo(Parcel parcel) {
        parcel.writeByteArray(toBinary());
    }
}
