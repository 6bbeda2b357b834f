package com.newland.mtypex.d;

import com.newland.mtype.c_2;
import com.newland.mtype.event.EventListener;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.DeviceCommand;

import java.util.concurrent.TimeUnit;

/**
 * Runs commands on the connected device.
 */
public interface e_2 {
	/** Runs a command and waits for its response. */
	CommandResponse a(DeviceCommand command);

	/** Runs a command and waits at most the given time for its response. */
	CommandResponse d(DeviceCommand command, long timeout, TimeUnit unit);

	/** Runs a command; the response comes to the listener as an {@link o}. */
	void e(DeviceCommand command, EventListener<?> listener);

	void f(DeviceCommand command, long timeout, TimeUnit unit, EventListener<?> listener);

	/** Attaches the device this executor serves. */
	void c(c_2 device);

	/** Whether the link is up. */
	boolean c();

	/** Closes the session of the previous command. */
	void d();

	/** Closes the link. */
	void b();

	/** Whether a command is running. */
	boolean h();
}
