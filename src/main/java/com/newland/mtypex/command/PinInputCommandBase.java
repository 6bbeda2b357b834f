package com.newland.mtypex.command;

import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;

/**
 * Base of the commands that wait for the user to type at the terminal (PIN or key entry).
 */
public abstract class PinInputCommandBase extends CancelableCommand {
	/** The answer the command ends with when it is cancelled; null leaves it to the executor. */
	public AbstractResponse createResponse() {
		return null;
	}

	public Instruction.CommandHandler getCommandHandler() {
		return null;
	}
}
