package com.newland.me.command.emv;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xEA04, ends the EMV transaction on the terminal (whether it went as a success) and
 * powers the card down.
 */
@Command(code = {(byte) 0xEA, 0x04}, response = EmvFinishCommand.FinishResponse.class)
public class EmvFinishCommand extends AbstractCommand<EmvFinishCommand.FinishResponse> {
	@Field(name = "success", index = 0, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean success;

	public EmvFinishCommand(boolean success) {
		this.success = success;
	}

	@Response
	public static class FinishResponse extends AbstractResponse {
	}
}
