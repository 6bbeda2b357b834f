package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50A, sets the key of the given type from a key address.
 */
@Command(code = {(byte) 0xE5, 0x0A}, response = RfCardSetKeyCommand.RfCardSetKeyResponse.class)
public class RfCardSetKeyCommand extends AbstractCommand {
	@Field(name = "keyType", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyType;

	@Field(name = "keyAddress", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyAddress;

	public RfCardSetKeyCommand(int keyType, byte[] keyAddress) {
		this.keyType = keyType;
		this.keyAddress = keyAddress;
	}

	@Response
	public static class RfCardSetKeyResponse extends AbstractResponse {
	}
}
