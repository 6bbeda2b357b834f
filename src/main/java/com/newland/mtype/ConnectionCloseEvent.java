package com.newland.mtype;

import com.newland.mtype.event.AbstractDeviceEvent;

/**
 * Sent when the connection to the device closes, by the user or through a failure.
 */
public class ConnectionCloseEvent extends AbstractDeviceEvent {
	private final boolean userClose;
	private final Throwable cause;

	public ConnectionCloseEvent(DeviceContext source, boolean userClose, Throwable cause) {
		super(source, userClose ? "closed by user" : "connection lost");
		this.userClose = userClose;
		this.cause = cause;
	}

	public boolean isUserClose() {
		return userClose;
	}

	public Throwable getCause() {
		return cause;
	}
}
