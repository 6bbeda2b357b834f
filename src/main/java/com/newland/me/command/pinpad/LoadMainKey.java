package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE801, loads a main key into the external PIN pad.
 */
@Command(code = {(byte) 0xE8, 0x01}, response = LoadMainKey.Response.class)
public class LoadMainKey extends AbstractCommand {
	@Field(name = "keyIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "keyData", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] keyData;

	public LoadMainKey(int keyIndex, byte[] keyData) {
		this.keyIndex = keyIndex;
		this.keyData = keyData;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "answerCode", index = 0, maxLen = 2, minLen = 2, codec = StringSerializer.class)
		private String answerCode;

		@Field(name = "checkValue", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] checkValue;

		public String getAnswerCode() {
			return answerCode;
		}

		public byte[] getCheckValue() {
			return checkValue;
		}
	}
}
