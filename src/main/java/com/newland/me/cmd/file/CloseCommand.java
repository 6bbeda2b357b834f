package com.newland.me.cmd.file;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE709, closes an open file.
 */
@Command(code = {(byte) 0xE7, 0x09}, response = CloseCommand.CloseResponse.class)
public class CloseCommand extends AbstractCommand<CloseCommand.CloseResponse> {
	@Field(name = "handle", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int handle;

	public CloseCommand(int handle) {
		this.handle = handle;
	}

	@Response
	public static class CloseResponse extends AbstractResponse {
	}
}
