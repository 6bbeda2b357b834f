/*
 * An IntegerSerializer fixed at four bytes, so decode rejects any other length.
 */
package com.newland.c.a.serializer;

/**
 * 整型序列化工具
 */
public class FourByteIntegerSerializer extends IntegerSerializer {

	/**
	 * 整型序列化工具
	 */
	public FourByteIntegerSerializer() {
		setLength(4);
	}
}
