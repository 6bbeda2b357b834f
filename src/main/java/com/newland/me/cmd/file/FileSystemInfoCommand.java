package com.newland.me.cmd.file;

import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE701, reads the free space and the number of files.
 */
@Command(code = {(byte) 0xE7, 0x01}, response = FileSystemInfoCommand.InfoResponse.class)
public class FileSystemInfoCommand extends AbstractCommand<FileSystemInfoCommand.InfoResponse> {
	@Response
	public static class InfoResponse extends AbstractResponse {
		@Field(name = "freeSpace", index = 0, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
		private int freeSpace;

		@Field(name = "fileCount", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
		private int fileCount;

		public int getFreeSpace() {
			return freeSpace;
		}

		public int getFileCount() {
			return fileCount;
		}
	}
}
