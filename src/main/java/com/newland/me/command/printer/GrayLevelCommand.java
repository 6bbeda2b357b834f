package com.newland.me.command.printer;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE103, sets the print darkness.
 */
@Command(code = {(byte) 0xE1, 0x03}, response = GrayLevelCommand.GrayLevelResponse.class)
public class GrayLevelCommand extends AbstractCommand {
	@Field(name = "grayLevel", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int grayLevel;

	public GrayLevelCommand(int grayLevel) {
		this.grayLevel = grayLevel;
	}

	@Response
	public static class GrayLevelResponse extends AbstractResponse {
	}
}
