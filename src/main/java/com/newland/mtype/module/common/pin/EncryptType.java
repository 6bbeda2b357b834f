package com.newland.mtype.module.common.pin;

/**
 * Direction and block mode of a data encryption, with the mode byte the device takes.
 */
public enum EncryptType {
	ENCRYPT_ECB(0x02), ENCRYPT_CBC(0x03), DECRYPT_ECB(0x82), DECRYPT_CBC(0x83);

	private final int mode;

	EncryptType(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}
}
