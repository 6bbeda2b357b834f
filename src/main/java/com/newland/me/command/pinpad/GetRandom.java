package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE806, reads a random number of the given length from the PIN pad.
 */
@Command(code = {(byte) 0xE8, 0x06}, response = GetRandom.Response.class)
public class GetRandom extends AbstractCommand {
	@Field(name = "randomLen", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int randomLen;

	@Field(name = "timeout", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int timeout;

	@Field(name = "serviceParam", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] serviceParam;

	public GetRandom(int randomLen, int timeout, byte[] serviceParam) {
		this.randomLen = randomLen;
		this.timeout = timeout;
		this.serviceParam = serviceParam;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "randomData", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] randomData;

		@Field(name = "extraData", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] extraData;

		public byte[] getRandomData() {
			return randomData;
		}

		public byte[] getExtraData() {
			return extraData;
		}
	}
}
