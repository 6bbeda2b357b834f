package com.newland.me.cmd.file;

import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE708, reads the length of an open file.
 */
@Command(code = {(byte) 0xE7, 0x08}, response = LengthCommand.LengthResponse.class)
public class LengthCommand extends AbstractCommand<LengthCommand.LengthResponse> {
	@Field(name = "handle", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int handle;

	public LengthCommand(int handle) {
		this.handle = handle;
	}

	@Response
	public static class LengthResponse extends AbstractResponse {
		@Field(name = "length", index = 0, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
		private int length;

		public int getLength() {
			return length;
		}
	}
}
