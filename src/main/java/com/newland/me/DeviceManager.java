package com.newland.me;

import android.content.Context;

import com.newland.me.device.DeviceConnState;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.EventListener;

/**
 * Creates the driver, connects to the device and keeps the connection's state.
 */
public interface DeviceManager {
	DeviceContext getDevice();

	DeviceConnState getConnState();

	int getDriverKind();

	int getDriverModel();

	void destroy();

	void initByClassName(Context context, String driverClassName, DeviceConnParams connConfig,
			EventListener<ConnectionCloseEvent> listener);

	void initDevice(Context context, DeviceDriver driver, DeviceConnParams connConfig,
			EventListener<ConnectionCloseEvent> listener);

	void connect() throws Exception;

	void disconnect();
}
