package com.newland.me.command.storage;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.storage.ReadFileResult.ReadFileResultCode;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE403, reads up to len bytes of a file from an offset.
 */
@Command(code = {(byte) 0xE4, 0x03}, response = ReadFileCommand.ReadFileResponse.class)
public class ReadFileCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	@Field(name = "offset", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int offset;

	@Field(name = "len", index = 2, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int len;

	public ReadFileCommand(String fileName, int offset, int len) {
		this.fileName = fileName;
		this.offset = offset;
		this.len = len;
	}

	@Response
	public static class ReadFileResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = StorageCodecs.ReadResultCodec.class)
		private ReadFileResultCode resultCode;

		@Field(name = "nextOffset", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
		private int nextOffset;

		@Field(name = "content", index = 2, maxLen = 65535, codec = ByteArraySerializer.class)
		private byte[] content;

		public ReadFileResultCode getResultCode() {
			return resultCode;
		}

		public int getNextOffset() {
			return nextOffset;
		}

		public byte[] getContent() {
			return content;
		}
	}
}
