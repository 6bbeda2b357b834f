package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50B, selects the parameter block the reader works with.
 */
@Command(code = {(byte) 0xE5, 0x0B}, response = RfCardSetParamCommand.RfCardSetParamResponse.class)
public class RfCardSetParamCommand extends AbstractCommand {
	@Field(name = "blockIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	public RfCardSetParamCommand(int blockIndex) {
		this.blockIndex = blockIndex;
	}

	@Response
	public static class RfCardSetParamResponse extends AbstractResponse {
	}
}
