package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE804, encrypts card data with the data key of the index (the card key data
 * is the CBC initial vector).
 */
@Command(code = {(byte) 0xE8, 0x04}, response = Encrypt.Response.class)
public class Encrypt extends AbstractCommand {
	@Field(name = "mainKeyIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int mainKeyIndex;

	@Field(name = "mode", index = 1, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte mode;

	@Field(name = "cardData", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] cardData;

	@Field(name = "cardKeyData", index = 3, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] cardKeyData;

	@Field(name = "cardKeyIndex", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int cardKeyIndex;

	public Encrypt(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] cardData, byte[] cardKeyData, int cardKeyIndex) {
		this.mainKeyIndex = pinKeyInfo.getKeyIndex();
		this.mode = (byte) encryptType.getMode();
		this.cardData = cardData;
		this.cardKeyData = cardKeyData;
		this.cardKeyIndex = cardKeyIndex;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] result;

		public byte[] getResult() {
			return result;
		}
	}
}
