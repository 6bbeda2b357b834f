package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50F, reads the UID of the card in the field.
 */
@Command(code = {(byte) 0xE5, 0x0F}, response = RfCardGetUidCommand.RfCardGetUidResponse.class)
public class RfCardGetUidCommand extends AbstractCommand {
	@Response
	public static class RfCardGetUidResponse extends AbstractResponse {
		@Field(name = "uid", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] uid;

		public byte[] getUid() {
			return uid;
		}
	}
}
