package com.newland.mtype.conn;

/**
 * Parameters a driver connects with.
 */
public interface DeviceConnParams {
	DeviceConnType getConnectType();
}
