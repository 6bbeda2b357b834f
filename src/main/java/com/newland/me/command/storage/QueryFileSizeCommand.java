package com.newland.me.command.storage;

import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE402, reads the size of a file's content.
 */
@Command(code = {(byte) 0xE4, 0x02}, response = QueryFileSizeCommand.QueryFileSizeResponse.class)
public class QueryFileSizeCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	public QueryFileSizeCommand(String fileName) {
		this.fileName = fileName;
	}

	@Response
	public static class QueryFileSizeResponse extends AbstractResponse {
		@Field(name = "fileSize", index = 0, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
		private int fileSize;

		public int getFileSize() {
			return fileSize;
		}
	}
}
