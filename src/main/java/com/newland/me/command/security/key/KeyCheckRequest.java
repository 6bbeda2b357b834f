package com.newland.me.command.security.key;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.KeyType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A07, computes the check value of a loaded key over check data.
 */
@Command(code = {0x1A, 0x07}, response = KeyCheckRequest.KeyCheckResponse.class)
public class KeyCheckRequest extends AbstractCommand {
	@Field(name = "keyType", index = 0, maxLen = 1, minLen = 1, codec = Codecs.KeyTypeCodec.class)
	private KeyType keyType;

	@Field(name = "index", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int index;

	@Field(name = "checkData", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] checkData;

	public KeyCheckRequest(KeyType keyType, int index, byte[] checkData) {
		this.keyType = keyType;
		this.index = index;
		this.checkData = checkData;
	}

	@Response
	public static class KeyCheckResponse extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int resultCode;

		@Field(name = "checkValue", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] checkValue;

		public int getResultCode() {
			return resultCode;
		}

		public byte[] getCheckValue() {
			return checkValue;
		}
	}
}
