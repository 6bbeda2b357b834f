package com.newland.mtype;

/**
 * A device process did not end within its time.
 */
public class ProcessTimeoutException extends DeviceRTException {
	public ProcessTimeoutException(String message) {
		super(-101, message);
	}
}
