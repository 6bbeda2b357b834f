package com.newland.mtype.event;

/**
 * An event sent by a device.
 */
public interface DeviceEvent {
	String getMessage();
}
