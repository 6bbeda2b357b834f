package com.newland.mtypex.d;

import com.newland.mtype.event.DeviceEvent;
import com.newland.mtypex.c.h_2;

/**
 * Event carrying the response of a command run asynchronously.
 */
public class o implements DeviceEvent {
	private final h_2 response;

	public o(h_2 response) {
		this.response = response;
	}

	public h_2 c() {
		return response;
	}

	@Override
	public String getMessage() {
		return "command finished: " + response.e_();
	}
}
