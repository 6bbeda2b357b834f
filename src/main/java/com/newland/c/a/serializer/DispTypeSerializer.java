/*
 * Ties DispType to two one-byte codes by giving EnumCodec the enum class and the code table.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.module.common.lcd.DispType;

import app.device.protocol.codec.EnumCodec;

public class DispTypeSerializer extends EnumCodec {
	/**
	 * 构造函数
	 */
	public DispTypeSerializer() {
		super(DispType.class, new byte[][] {
				{ 0x00 },
	            { 0x01 }
		});
	}
}
