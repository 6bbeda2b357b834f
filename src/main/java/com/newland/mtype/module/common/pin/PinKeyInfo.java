package com.newland.mtype.module.common.pin;

/**
 * The PIN key a card read works with, and a PIN block already taken, if any.
 */
public class PinKeyInfo {
	private final int keyIndex;
	private final byte[] pinData;

	public PinKeyInfo(int keyIndex) {
		this(keyIndex, null);
	}

	public PinKeyInfo(int keyIndex, byte[] pinData) {
		this.keyIndex = keyIndex;
		this.pinData = pinData;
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
