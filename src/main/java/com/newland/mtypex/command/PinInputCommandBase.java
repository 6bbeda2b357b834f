package com.newland.mtypex.command;

import protocol.instruction.model.Instruction;

/**
 * Base of the commands that wait for the user at the terminal (PIN or key entry), which the
 * host may cancel while they run.
 */
public abstract class PinInputCommandBase extends AbstractCommand {
	private volatile int cancelCode = -1;

	/** Cancels the entry as the user would. */
	public void cancel() {
		cancel(0);
	}

	/** Cancels the entry with a reason code. */
	public void cancel(int code) {
		cancelCode = code;
	}

	public boolean isCanceled() {
		return cancelCode >= 0;
	}

	public int getCancelCode() {
		return cancelCode;
	}

	public Instruction.CommandHandler getCommandHandler() {
		return null;
	}
}
