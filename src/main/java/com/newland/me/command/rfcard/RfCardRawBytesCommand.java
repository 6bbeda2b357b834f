package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50D, sends raw bytes to the card in the field.
 */
@Command(code = {(byte) 0xE5, 0x0D}, response = RfCardRawBytesCommand.RfCardRawBytesResponse.class)
public class RfCardRawBytesCommand extends AbstractCommand {
	@Field(name = "data", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] data;

	public RfCardRawBytesCommand(byte[] data) {
		this.data = data;
	}

	@Response
	public static class RfCardRawBytesResponse extends AbstractResponse {
	}
}
