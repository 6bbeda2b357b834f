/*
 * Encodes an Integer in a fixed number of bytes, one by default. Subclasses change the width by
 * calling setLength in their constructors.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.util.ByteUtils;

import app.obdaren.codec.Codec;

/**
 * 整型序列化工具
 */
public class IntegerSerializer implements Codec {

	/**
	 * 序列化字节数
	 */
	private int length = 1;

	/**
	 * 获取序列化字节数
	 * 
	 * @return 序列化字节数
	 */
	public int getLength() {
		return length;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object decode(byte[] bytes, int offset, int len) throws Exception {
		// The slice must match the configured width exactly. For example, a two-byte serializer
		// given three bytes throws.
		if (len != length) {
			throw new IllegalArgumentException("len should be " + length);
		}

		byte[] bs = new byte[length];
		System.arraycopy(bytes, offset, bs, 0, length);
		return ByteUtils.bytesToInt(bs, 0, len, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] encode(Object param) throws Exception {
		// Only an Integer is accepted.
		if (param instanceof Integer) {
			return ByteUtils.intToBytes((Integer) param, length, true);
		}
		throw new IllegalArgumentException("IntegerSerializer not support type:" + param.getClass());
	}

	/**
	 * 设置序列化字节数
	 * 
	 * @param length
	 *            序列化字节数
	 */
	public void setLength(int length) {
		// A new width applies to every later decode and encode on this instance.
		this.length = length;
	}

}
