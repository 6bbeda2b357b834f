package com.newland.me.command.printer;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE106, sets the space between lines, in dots.
 */
@Command(code = {(byte) 0xE1, 0x06}, response = LineSpacingCommand.LineSpacingResponse.class)
public class LineSpacingCommand extends AbstractCommand {
	@Field(name = "lineSpacing", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int lineSpacing;

	public LineSpacingCommand(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	@Response
	public static class LineSpacingResponse extends AbstractResponse {
	}
}
