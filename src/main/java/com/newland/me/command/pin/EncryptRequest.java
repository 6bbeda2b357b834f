package com.newland.me.command.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A04, encrypts or decrypts data with a data key; the mode byte holds the
 * algorithm family in its high nibble, 0x80 for decryption, and the block mode in its low
 * nibble (2 or 4 ECB, 0 or 3 CBC).
 */
@Command(code = {0x1A, 0x04}, response = EncryptRequest.EncryptResponse.class)
public class EncryptRequest extends AbstractCommand {
	@Field(name = "keyIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "mode", index = 1, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte mode;

	@Field(name = "data", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] data;

	@Field(name = "encryptInfo", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] encryptInfo;

	public EncryptRequest(PinKeyInfo pinKeyInfo, byte mode, byte[] data, byte[] encryptInfo) {
		this.keyIndex = pinKeyInfo.getKeyIndex();
		this.mode = mode;
		this.data = data;
		this.encryptInfo = encryptInfo;
	}

	public EncryptRequest(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] data, byte[] encryptInfo) {
		this(pinKeyInfo, (byte) encryptType.getMode(), data, encryptInfo);
	}

	@Response
	public static class EncryptResponse extends AbstractResponse {
		@Field(name = "answerCode", index = 0, maxLen = 2, minLen = 2, codec = StringSerializer.class)
		private String answerCode;

		@Field(name = "data", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] data;

		public String getAnswerCode() {
			return answerCode;
		}

		public byte[] getData() {
			return data;
		}
	}
}
