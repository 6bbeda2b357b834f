package com.newland.mtypex.command;

import com.newland.mtypex.c.h_2;

/**
 * A command sent to the device: its two code bytes, its packed fields, and how the device's
 * answer becomes its response.
 */
public interface DeviceCommand {
	byte[] getCode();

	byte[] pack();

	h_2 unpack(byte[] body);
}
