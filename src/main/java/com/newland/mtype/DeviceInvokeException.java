package com.newland.mtype;

/**
 * A device call went wrong on the host side.
 */
public class DeviceInvokeException extends DeviceRTException {
	public DeviceInvokeException(String message) {
		super(-100, message);
	}
}
