package com.newland.mtype.module.common.emv;

import com.newland.mtypex.tlv.TlvList;

/**
 * EMV data fetched from the terminal, as the TLV list it came in.
 */
public class EmvTagData extends TlvList {
	public EmvTagData(byte[] tlv) {
		unpack(tlv);
	}
}
