package com.newland.me.command.storage;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE407, reads a file's content from an offset, encrypted under the RSA key given by
 * its modulus and exponent (hex).
 */
@Command(code = {(byte) 0xE4, 0x07}, response = ReadSecureDataCommand.ReadSecureDataResponse.class)
public class ReadSecureDataCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	@Field(name = "offset", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int offset;

	@Field(name = "keyN", index = 2, maxLen = 1024, codec = StringSerializer.class)
	private String privateKeyN;

	@Field(name = "keyE", index = 3, maxLen = 1024, codec = StringSerializer.class)
	private String privateKeyE;

	public ReadSecureDataCommand(String fileName, int offset, String privateKeyN, String privateKeyE) {
		this.fileName = fileName;
		this.offset = offset;
		this.privateKeyN = privateKeyN;
		this.privateKeyE = privateKeyE;
	}

	@Response
	public static class ReadSecureDataResponse extends AbstractResponse {
		@Field(name = "data", index = 0, maxLen = 65535, codec = ByteArraySerializer.class)
		private byte[] data;

		public byte[] getData() {
			return data;
		}
	}
}
