package com.newland.me.command.lcd;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA202, clears the screen and shows a message, one line per '\n'.
 */
@Command(code = {(byte) 0xA2, 0x02}, response = ShowMessageCommand.Response.class)
public class ShowMessageCommand extends AbstractCommand<ShowMessageCommand.Response> {
	@Field(name = "message", index = 0, maxLen = 2048, codec = StringSerializer.class)
	private String message;

	public ShowMessageCommand(String message) {
		this.message = message;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
