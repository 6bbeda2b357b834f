/*
 * Holds two public, mutable byte arrays as one value, which CryptoEngine.getKeyInfo returns.
 */
package com.newland.mtype.keydata;

public class ByteBlockPair {
	public byte[] first;
	public byte[] second;
}
