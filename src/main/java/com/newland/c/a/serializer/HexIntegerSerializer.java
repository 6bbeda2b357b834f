/*
 * Reads a byte slice as a hexadecimal integer and writes a hex-digit string back to bytes.
 */
package com.newland.c.a.serializer;

import java.util.Arrays;

import com.newland.mtype.util.ByteUtils;

import app.obdaren.codec.Codec;

/**
 * 16进制只包含0-9A-F ASCII 码，此处负责将String 类型转换成 16进制
 */
public class HexIntegerSerializer implements Codec {

	@Override
	public Object decode(byte[] bytes, int offset, int len) throws Exception {
		// The bytes become hex text, which is then parsed in base 16. For example, {0x01, 0x2C}
		// gives "012C", which is 300. Text above 7FFFFFFF throws NumberFormatException.
		return Integer.valueOf(ByteUtils.toHexString(Arrays.copyOfRange(bytes, offset, offset + len)),16);
	}

	@Override
	public byte[] encode(Object param) throws Exception {
		// Encoding takes a hex String, not the Integer that decode returns.
		if (param instanceof String) {
			return ByteUtils.hexToBytes(param.toString());
		}
		throw new IllegalArgumentException("StringHexSerializer not support type:" + param.getClass());
	}

}
