package com.newland.me.command.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA203, shows a message on one line (from 0).
 */
@Command(code = {(byte) 0xA2, 0x03}, response = ShowMessageOnLineCommand.Response.class)
public class ShowMessageOnLineCommand extends AbstractCommand<ShowMessageOnLineCommand.Response> {
	@Field(name = "message", index = 0, maxLen = 2048, codec = StringSerializer.class)
	private String message;

	@Field(name = "line", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int line;

	public ShowMessageOnLineCommand(String message, int line) {
		this.message = message;
		this.line = line;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
