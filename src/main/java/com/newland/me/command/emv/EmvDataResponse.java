package com.newland.me.command.emv;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * The terminal's answer to an EMV command: the TLV of the tags asked for.
 */
@Response
public class EmvDataResponse extends AbstractResponse {
	@Field(name = "data", index = 0, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] data;

	public byte[] getData() {
		return data;
	}
}
