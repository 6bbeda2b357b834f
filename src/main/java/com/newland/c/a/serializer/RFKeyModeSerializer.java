/*
 * Ties RFKeyMode to four one-byte codes by giving EnumCodec the enum class and the code table.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.module.common.rfcard.RFKeyMode;

import app.device.protocol.codec.EnumCodec;

public class RFKeyModeSerializer extends EnumCodec {
	public RFKeyModeSerializer() {
		super(RFKeyMode.class, new byte[][] {
                {0x60},
                {0x00},
                {0x61},
                {0x01},
              });
	}

}
