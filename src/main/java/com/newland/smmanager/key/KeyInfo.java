package com.newland.smmanager.key;

/**
 * A key of the security chip: its type, its index, and its value (on loading) or check value (when
 * read back).
 */
public class KeyInfo {
	public int keyType;
	public int keyIndex;
	public byte[] keyData;
}
