package com.newland.mtype.event;

import com.newland.mtype.DeviceContext;

public abstract class AbstractDeviceEvent implements DeviceEvent {
	private final DeviceContext source;
	private final String message;

	public AbstractDeviceEvent(DeviceContext source, String message) {
		this.source = source;
		this.message = message;
	}

	public AbstractDeviceEvent(String message) {
		this(null, message);
	}

	public DeviceContext getSource() {
		return source;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
