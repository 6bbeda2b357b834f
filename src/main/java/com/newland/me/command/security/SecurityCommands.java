package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF109, switches the module's security on (1) or off (0).
 */
@Command(code = {(byte) 0xF1, 0x09}, response = SecurityCommands.StateResponse.class)
public class SecurityCommands extends AbstractCommand<SecurityCommands.StateResponse> {
	@Field(name = "state", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte state;

	private SecurityCommands(byte state) {
		this.state = state;
	}

	public static SecurityCommands enableCommand() {
		return new SecurityCommands((byte) 1);
	}

	public static SecurityCommands disableCommand() {
		return new SecurityCommands((byte) 0);
	}

	@Response
	public static class StateResponse extends AbstractResponse {
	}
}
