package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE509, writes a 16-byte Mifare One block.
 */
@Command(code = {(byte) 0xE5, 0x09}, response = RfCardWriteBlockCommand.RfCardWriteBlockResponse.class)
public class RfCardWriteBlockCommand extends AbstractCommand {
	@Field(name = "blockIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	@Field(name = "blockData", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] blockData;

	public RfCardWriteBlockCommand(int blockIndex, byte[] blockData) {
		this.blockIndex = blockIndex;
		this.blockData = blockData;
	}

	@Response
	public static class RfCardWriteBlockResponse extends AbstractResponse {
	}
}
