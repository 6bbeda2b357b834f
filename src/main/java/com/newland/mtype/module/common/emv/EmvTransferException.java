package com.newland.mtype.module.common.emv;

import com.newland.mtype.DeviceRTException;

/**
 * An EMV transaction cannot go on.
 */
public class EmvTransferException extends DeviceRTException {
	public EmvTransferException(String msg) {
		super(-1, msg);
	}

	public EmvTransferException(String msg, Throwable cause) {
		super(-1, msg, cause);
	}
}
