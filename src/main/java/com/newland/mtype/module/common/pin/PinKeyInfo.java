package com.newland.mtype.module.common.pin;

/**
 * The PIN key a card read works with, and a PIN block already taken, if any.
 */
public class PinKeyInfo {
	private final int keyIndex;
	private final byte[] pinData;
	private final byte[] key;

	public PinKeyInfo(int keyIndex) {
		this(keyIndex, null);
	}

	public PinKeyInfo(int keyIndex, byte[] pinData) {
		this(keyIndex, pinData, null);
	}

	/** A key given in the clear ({@code key}) to go under {@code keyIndex}. */
	public PinKeyInfo(int keyIndex, byte[] pinData, byte[] key) {
		this.keyIndex = keyIndex;
		this.pinData = pinData;
		this.key = key;
	}

	public int getIndex() {
		return keyIndex;
	}

	public byte[] getKey() {
		return key;
	}

	public boolean isPlainKey() {
		return key != null;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public byte[] getPinData() {
		return pinData;
	}

	public boolean hasPinData() {
		return pinData != null && pinData.length > 0;
	}
}
