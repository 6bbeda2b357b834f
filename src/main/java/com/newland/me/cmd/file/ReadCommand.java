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
 * Command: 0xE706, reads up to len bytes of an open file from a position.
 */
@Command(code = {(byte) 0xE7, 0x06}, response = ReadCommand.ReadResponse.class)
public class ReadCommand extends AbstractCommand<ReadCommand.ReadResponse> {
	@Field(name = "handle", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int handle;

	@Field(name = "position", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int position;

	@Field(name = "len", index = 2, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int len;

	public ReadCommand(int handle, int position, int len) {
		this.handle = handle;
		this.position = position;
		this.len = len;
	}

	@Response
	public static class ReadResponse extends AbstractResponse {
		@Field(name = "data", index = 0, maxLen = 4096, codec = ByteArraySerializer.class)
		private byte[] data;

		public byte[] getData() {
			return data;
		}
	}
}
