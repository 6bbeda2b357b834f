package com.newland.mtype.module.common.pin;

/**
 * A MAC and, under DUKPT, the key serial number it was made with.
 */
public class MacResult {
	private final byte[] mac;
	private final byte[] ksn;

	public MacResult(byte[] mac, byte[] ksn) {
		this.mac = mac;
		this.ksn = ksn;
	}

	public byte[] getMac() {
		return mac;
	}

	public byte[] getKsn() {
		return ksn;
	}
}
