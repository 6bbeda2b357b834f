package com.newland.me.command.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A01, loads a main key, in the clear or under a key-encryption key.
 */
@Command(code = {0x1A, 0x01}, response = MainKeyRequest.MainKeyResponse.class)
public class MainKeyRequest extends AbstractCommand {
	@Field(name = "kekUsingType", index = 0, maxLen = 1, minLen = 1, codec = Codecs.KekCodec.class)
	private KekUsingType kekUsingType;

	@Field(name = "index", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int index;

	@Field(name = "keyData", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyData;

	@Field(name = "keyCheck", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyCheck;

	@Field(name = "kekIndex", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int kekIndex;

	public MainKeyRequest(KekUsingType kekUsingType, int index, byte[] keyData, byte[] keyCheck, int kekIndex) {
		this.kekUsingType = kekUsingType;
		this.index = index;
		this.keyData = keyData;
		this.keyCheck = keyCheck;
		this.kekIndex = kekIndex;
	}

	@Response
	public static class MainKeyResponse extends AbstractResponse {
		@Field(name = "answerCode", index = 0, maxLen = 2, minLen = 2, codec = StringSerializer.class)
		private String answerCode;

		@Field(name = "checkValue", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] checkValue;

		public String getAnswerCode() {
			return answerCode;
		}

		public byte[] getCheckValue() {
			return checkValue;
		}
	}
}
