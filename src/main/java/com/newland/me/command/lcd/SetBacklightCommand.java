package com.newland.me.command.lcd;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA204, turns the backlight on or off.
 */
@Command(code = {(byte) 0xA2, 0x04}, response = SetBacklightCommand.Response.class)
public class SetBacklightCommand extends AbstractCommand<SetBacklightCommand.Response> {
	@Field(name = "on", index = 0, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean on;

	public SetBacklightCommand(boolean on) {
		this.on = on;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
