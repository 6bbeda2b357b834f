package com.newland.mtypex.command;

import com.newland.mtypex.protocol.CommandResponse;

/**
 * A command sent to the device: its two code bytes, its packed fields, and how the device's
 * answer becomes its response ({@code R}).
 */
public interface DeviceCommand<R extends CommandResponse> {
	byte[] getCode();

	byte[] pack();

	CommandResponse unpack(byte[] body);

	/** Decodes an intermediate answer into the command's alternate response. */
	CommandResponse unpackAlternate(byte[] body);
}
