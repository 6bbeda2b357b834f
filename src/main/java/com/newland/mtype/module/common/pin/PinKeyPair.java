package com.newland.mtype.module.common.pin;

/**
 * An encrypted PIN block and, under DUKPT, its key serial number.
 */
public class PinKeyPair {
	private final byte[] pinBlock;
	private final byte[] ksn;

	public PinKeyPair(byte[] pinBlock, byte[] ksn) {
		this.pinBlock = pinBlock;
		this.ksn = ksn;
	}

	public byte[] getPinBlock() {
		return pinBlock;
	}

	public byte[] getKsn() {
		return ksn;
	}
}
