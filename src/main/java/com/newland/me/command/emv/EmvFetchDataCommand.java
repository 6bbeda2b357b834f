package com.newland.me.command.emv;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xEA02, asks the terminal's kernel for the current transaction's data under the given
 * tags (their bytes one after the other); the answer is their TLV.
 */
@Command(code = {(byte) 0xEA, 0x02}, response = EmvDataResponse.class)
public class EmvFetchDataCommand extends AbstractCommand<EmvDataResponse> {
	@Field(name = "tags", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] tags;

	public EmvFetchDataCommand(byte[] tags) {
		this.tags = tags;
	}
}
