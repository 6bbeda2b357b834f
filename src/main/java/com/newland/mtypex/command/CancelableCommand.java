package com.newland.mtypex.command;

import com.newland.mtypex.protocol.CommandResponse;

/**
 * A command that waits at the terminal (for a card, a PIN, a key) and that the host may cancel
 * while it runs.
 */
public abstract class CancelableCommand<R extends CommandResponse> extends AbstractCommand<R> {
	private volatile int cancelCode = -1;

	/** Cancels the wait as the user would. */
	public void cancel() {
		cancel(0);
	}

	/** Cancels the wait with a reason code. */
	public void cancel(int code) {
		cancelCode = code;
	}

	public boolean isCanceled() {
		return cancelCode >= 0;
	}

	public int getCancelCode() {
		return cancelCode;
	}
}
