package com.newland.mtypex.d;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtypex.protocol.CommandResponse;

/**
 * Event carrying the response of a command run asynchronously.
 */
public class o implements DeviceEvent {
	private final CommandResponse response;

	public o(CommandResponse response) {
		this.response = response;
	}

	public CommandResponse c() {
		return response;
	}

	@Override
	public String getMessage() {
		return "command finished: " + response.e_();
	}
}
