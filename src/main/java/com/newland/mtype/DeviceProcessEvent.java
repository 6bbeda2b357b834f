/*
 * A process event whose state is fixed by the constructor used. The forms without a cause report
 * SUCCESS and the forms with a Throwable report FAILED, each available with or without a source
 * DeviceContext.
 */
package com.newland.mtype;

import com.newland.mtype.event.AbstractProcessDeviceEvent;

public class DeviceProcessEvent extends AbstractProcessDeviceEvent {

	public DeviceProcessEvent(DeviceContext source, String message) {
		super(source, message, ProcessState.SUCCESS, null);
	}

	public DeviceProcessEvent(DeviceContext source, String message,
			Throwable cause) {
		super(source, message, ProcessState.FAILED, cause);
	}

	public DeviceProcessEvent(String message) {
		super(message, ProcessState.SUCCESS, null);
	}

	public DeviceProcessEvent(String message, Throwable cause) {
		super(message, ProcessState.FAILED, cause);
	}

}
