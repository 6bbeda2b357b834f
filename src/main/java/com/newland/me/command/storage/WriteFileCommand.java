package com.newland.me.command.storage;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.storage.WriteFileResult.WriteFileResultCode;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE404, writes bytes into a configured file at an offset.
 */
@Command(code = {(byte) 0xE4, 0x04}, response = WriteFileCommand.WriteFileResponse.class)
public class WriteFileCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	@Field(name = "offset", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int offset;

	@Field(name = "content", index = 2, maxLen = 65535, codec = ByteArraySerializer.class)
	private byte[] content;

	public WriteFileCommand(String fileName, int offset, byte[] content) {
		this.fileName = fileName;
		this.offset = offset;
		this.content = content;
	}

	@Response
	public static class WriteFileResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = StorageCodecs.WriteResultCodec.class)
		private WriteFileResultCode resultCode;

		public WriteFileResultCode getResultCode() {
			return resultCode;
		}
	}
}
