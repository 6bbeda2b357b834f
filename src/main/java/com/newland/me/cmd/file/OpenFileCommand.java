package com.newland.me.cmd.file;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE705, opens a file, creating it when missing, and answers its handle.
 */
@Command(code = {(byte) 0xE7, 0x05}, response = OpenFileCommand.OpenResponse.class)
public class OpenFileCommand extends AbstractCommand<OpenFileCommand.OpenResponse> {
	@Field(name = "name", index = 0, maxLen = 4096, codec = StringSerializer.class)
	private String name;

	public OpenFileCommand(String name) {
		this.name = name;
	}

	@Response
	public static class OpenResponse extends AbstractResponse {
		@Field(name = "handle", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int handle;

		public int getHandle() {
			return handle;
		}
	}
}
