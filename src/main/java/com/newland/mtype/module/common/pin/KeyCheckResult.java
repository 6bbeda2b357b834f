package com.newland.mtype.module.common.pin;

/**
 * Whether a key checked out, and its check value.
 */
public class KeyCheckResult {
	private final boolean success;
	private final byte[] checkValue;

	public KeyCheckResult(boolean success, byte[] checkValue) {
		this.success = success;
		this.checkValue = checkValue;
	}

	public boolean isSuccess() {
		return success;
	}

	public byte[] getCheckValue() {
		return checkValue;
	}
}
