package com.newland.mtype.module.common.emv;

import com.newland.mtype.DeviceRTException;

/**
 * A step of an EMV transaction ended with a processing code the controller does not know.
 */
public class ProcessEmvStepException extends DeviceRTException {
	public ProcessEmvStepException(int code, String msg) {
		super(code, msg);
	}
}
