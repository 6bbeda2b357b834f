/*
 * Describes a driver that identifies a device by kind, model and a version range. It lists the
 * connection types it supports and opens a connection that yields a DeviceContext, reporting
 * progress to a DeviceProcessEvent listener.
 */
package com.newland.mtype;

import android.content.Context;

import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.conn.DeviceConnType;
import com.newland.mtype.event.EventListener;

/**
 * device driver
 * 
 */
public interface DeviceDriver {
	public int getKind();

	public int getModel();

	public int getMinVersion();

	public int getMaxVersion();

	/**
	 * return the connecting type supported by the device driver
	 */
	public DeviceConnType[] getConnTypes();

	public boolean supportsConnType(DeviceConnType connType);

	/**
	 * Connect to the device.
	 */
	public DeviceContext connect(Context context, DeviceConnParams connParams,
			EventListener<DeviceProcessEvent> listener) throws Exception;
	/**
	 * Same as the other connect, with an extra listener that receives CodeEvent notifications.
	 */
	public DeviceContext connect(Context context, DeviceConnParams connParams,
			EventListener<DeviceProcessEvent> listener,EventListener<CodeEvent> codeListener) throws Exception;

}
