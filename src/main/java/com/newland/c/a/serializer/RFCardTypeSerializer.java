/*
 * Ties RFCardType to three one-byte codes by giving EnumCodec the enum class and the code table.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.module.common.rfcard.RFCardType;

import app.device.protocol.codec.EnumCodec;

public class RFCardTypeSerializer extends EnumCodec {
	public RFCardTypeSerializer() {
		super(RFCardType.class, new byte[][] {
                {0x0A},
                {0x0B},
                {0x0C},
        });
	}

}
