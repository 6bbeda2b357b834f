package com.newland.me.cmd.file;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE707, writes bytes into an open file at a position.
 */
@Command(code = {(byte) 0xE7, 0x07}, response = WriteCommand.WriteResponse.class)
public class WriteCommand extends AbstractCommand<WriteCommand.WriteResponse> {
	@Field(name = "handle", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int handle;

	@Field(name = "position", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int position;

	@Field(name = "data", index = 2, maxLen = 4096, codec = ByteArraySerializer.class)
	private byte[] data;

	public WriteCommand(int handle, int position, byte[] data) {
		this.handle = handle;
		this.position = position;
		this.data = data;
	}

	@Response
	public static class WriteResponse extends AbstractResponse {
	}
}
