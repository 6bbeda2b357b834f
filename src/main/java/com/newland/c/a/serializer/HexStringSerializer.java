/*
 * Renders bytes as hex text on decode and parses hex text back into bytes on encode.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.util.ByteUtils;

import app.obdaren.codec.Codec;

/**
 * 16进制只包含0-9A-F ASCII 码，此处负责将非打印字符转成 16进制
 */
public class HexStringSerializer implements Codec {

	@Override
	public Object decode(byte[] bytes, int offset, int len) throws Exception {
		// copyOfRange takes offset up to offset+len, so {0x1F, 0xA0} gives the four hex digits 1F
		// and A0.
		return ByteUtils.toHexString(java.util.Arrays.copyOfRange(bytes, offset, offset + len));
	}

	@Override
	public byte[] encode(Object param) throws Exception {
		if (param instanceof String) {
			return ByteUtils.hexToBytes(param.toString());
		}
		throw new IllegalArgumentException("StringHexSerializer not support type:" + param.getClass());
	}

}
