package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50C, writes a reader parameter block.
 */
@Command(code = {(byte) 0xE5, 0x0C}, response = RfCardWriteParamCommand.RfCardWriteParamResponse.class)
public class RfCardWriteParamCommand extends AbstractCommand {
	@Field(name = "blockIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	@Field(name = "para", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] para;

	public RfCardWriteParamCommand(int blockIndex, byte[] para) {
		this.blockIndex = blockIndex;
		this.para = para;
	}

	@Response
	public static class RfCardWriteParamResponse extends AbstractResponse {
	}
}
