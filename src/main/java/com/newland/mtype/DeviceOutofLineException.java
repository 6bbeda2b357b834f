package com.newland.mtype;

/**
 * The device cannot be reached (not connected or the link is lost).
 */
public class DeviceOutofLineException extends DeviceRTException {
	public DeviceOutofLineException(String message) {
		super(-1, message);
	}

	public DeviceOutofLineException(String message, Throwable cause) {
		super(-1, message, cause);
	}
}
