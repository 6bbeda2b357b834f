package com.newland.c.a.serializer;

import com.newland.mtype.module.common.pin.KeyManageType;

import app.device.protocol.codec.EnumCodec;

/**
 * Key management type byte: 0xFF master/session, 0x01 DUKPT, 0x02 fixed key.
 */
public class KeyTypeCodec extends EnumCodec {
	public KeyTypeCodec() {
		super(KeyManageType.class, new byte[][]{{(byte) 0xFF}, {0x01}, {0x02}});
	}
}
