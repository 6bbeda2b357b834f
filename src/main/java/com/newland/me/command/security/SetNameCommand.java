package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF108, sets a name kept by the module (4: the application name).
 */
@Command(code = {(byte) 0xF1, 0x08}, response = SetNameCommand.SetNameResponse.class)
public class SetNameCommand extends AbstractCommand<SetNameCommand.SetNameResponse> {
	@Field(name = "type", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte type;

	@Field(name = "name", index = 1, maxLen = 64, codec = StringSerializer.class)
	private String name;

	public SetNameCommand(byte type, String name) {
		this.type = type;
		this.name = name;
	}

	@Response
	public static class SetNameResponse extends AbstractResponse {
	}
}
