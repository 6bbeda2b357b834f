package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE503, sends an APDU to the activated CPU card.
 */
@Command(code = {(byte) 0xE5, 0x03}, response = RfCardApduCommand.RfCardApduResponse.class)
public class RfCardApduCommand extends AbstractCommand {
	@Field(name = "data", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] data;

	public RfCardApduCommand(byte[] data) {
		this.data = data;
	}

	@Response
	public static class RfCardApduResponse extends AbstractResponse {
		@Field(name = "responseData", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] responseData;

		public byte[] getResponseData() {
			return responseData;
		}
	}
}
