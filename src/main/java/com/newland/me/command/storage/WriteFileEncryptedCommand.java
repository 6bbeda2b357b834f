package com.newland.me.command.storage;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.storage.StorageResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE406, writes content encrypted under the RSA key given by its modulus and
 * exponent (hex) into a file at an offset.
 */
@Command(code = {(byte) 0xE4, 0x06}, response = WriteFileEncryptedCommand.WriteFileEncryptedResponse.class)
public class WriteFileEncryptedCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	@Field(name = "offset", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int offset;

	@Field(name = "keyN", index = 2, maxLen = 1024, codec = StringSerializer.class)
	private String privateKeyN;

	@Field(name = "keyE", index = 3, maxLen = 1024, codec = StringSerializer.class)
	private String privateKeyE;

	@Field(name = "content", index = 4, maxLen = 65535, codec = ByteArraySerializer.class)
	private byte[] content;

	public WriteFileEncryptedCommand(String fileName, int offset, String privateKeyN, String privateKeyE,
			byte[] content) {
		this.fileName = fileName;
		this.offset = offset;
		this.privateKeyN = privateKeyN;
		this.privateKeyE = privateKeyE;
		this.content = content;
	}

	@Response
	public static class WriteFileEncryptedResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = StorageCodecs.StorageResultCodec.class)
		private StorageResult result;

		public StorageResult getResult() {
			return result;
		}
	}
}
