package com.newland.me.command.lcd;

import com.newland.c.a.serializer.DispTypeSerializer;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA205, sets how lines are shown.
 */
@Command(code = {(byte) 0xA2, 0x05}, response = SetDispTypeCommand.Response.class)
public class SetDispTypeCommand extends AbstractCommand<SetDispTypeCommand.Response> {
	@Field(name = "type", index = 0, maxLen = 1, minLen = 1, codec = DispTypeSerializer.class)
	private DispType type;

	public SetDispTypeCommand(DispType type) {
		this.type = type;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
