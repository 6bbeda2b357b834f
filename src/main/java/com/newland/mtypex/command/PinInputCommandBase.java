package com.newland.mtypex.command;

import com.newland.mtypex.response.AbstractResponse;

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

	/** The answer the command ends with when it is cancelled; null leaves it to the executor. */
	public AbstractResponse createResponse() {
		return null;
	}

	public Instruction.CommandHandler getCommandHandler() {
		return null;
	}
}
