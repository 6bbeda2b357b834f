package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE508, reads a 16-byte Mifare One block.
 */
@Command(code = {(byte) 0xE5, 0x08}, response = RfCardReadBlockCommand.RfCardReadBlockResponse.class)
public class RfCardReadBlockCommand extends AbstractCommand {
	@Field(name = "blockIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	public RfCardReadBlockCommand(int blockIndex) {
		this.blockIndex = blockIndex;
	}

	@Response
	public static class RfCardReadBlockResponse extends AbstractResponse {
		@Field(name = "blockData", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] blockData;

		public byte[] getBlockData() {
			return blockData;
		}
	}
}
