package com.newland.mtypex.response;

import com.newland.mtypex.c.e_2;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.command.AbstractCommand;

/**
 * Base of the responses: the annotated fields are filled from the device's answer, and the
 * executor sets how the command ended.
 */
public abstract class AbstractResponse implements CommandResponse {
	private e_2 status = e_2.SUCCESS;
	private Throwable cause;

	@Override
	public e_2 e_() {
		return status;
	}

	@Override
	public Throwable h() {
		return cause;
	}

	public void setResult(e_2 status, Throwable cause) {
		this.status = status;
		this.cause = cause;
	}

	/** Fills the annotated fields from the answer's body. */
	public void decode(byte[] body) {
		AbstractCommand.unpackFields(this, body);
	}
}
