/*
 * An IntegerSerializer fixed at two bytes, so decode rejects any other length.
 */
package com.newland.c.a.serializer;

/**
 * 整型序列化工具
 */
public class TwoByteIntegerSerializer extends IntegerSerializer {

	/**
	 * 整型序列化工具
	 */
	public TwoByteIntegerSerializer() {
		setLength(2);
	}
}
