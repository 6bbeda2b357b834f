package com.newland.me.cmd.file;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE702, tells whether a file exists.
 */
@Command(code = {(byte) 0xE7, 0x02}, response = FileExistsCommand.ExistsResponse.class)
public class FileExistsCommand extends AbstractCommand<FileExistsCommand.ExistsResponse> {
	@Field(name = "name", index = 0, maxLen = 4096, codec = StringSerializer.class)
	private String name;

	public FileExistsCommand(String name) {
		this.name = name;
	}

	@Response
	public static class ExistsResponse extends AbstractResponse {
		@Field(name = "exists", index = 0, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
		private boolean exists;

		public boolean exists() {
			return exists;
		}
	}
}
