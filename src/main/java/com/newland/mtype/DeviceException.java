package com.newland.mtype;

/**
 * Checked device failure carrying the device's error code.
 */
public class DeviceException extends Exception {
	private final int code;

	public DeviceException(int code, String message) {
		super(message);
		this.code = code;
	}

	public DeviceException(int code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
