package com.newland.me.command.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KsnKeyResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A05, loads a DUKPT initial key with its key serial number.
 */
@Command(code = {0x1A, 0x05}, response = KsnKeyRequest.KsnKeyResponse.class)
public class KsnKeyRequest extends AbstractCommand {
	@Field(name = "ksnKeyType", index = 0, maxLen = 1, minLen = 1, codec = Codecs.KsnKeyTypeCodec.class)
	private KSNKeyType ksnKeyType;

	@Field(name = "index", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int index;

	@Field(name = "keyData", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyData;

	@Field(name = "ksn", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] ksn;

	@Field(name = "kekIndex", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int kekIndex;

	@Field(name = "checkValue", index = 5, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] checkValue;

	public KsnKeyRequest(KSNKeyType ksnKeyType, int index, byte[] keyData, byte[] ksn, int kekIndex, byte[] checkValue) {
		this.ksnKeyType = ksnKeyType;
		this.index = index;
		this.keyData = keyData;
		this.ksn = ksn;
		this.kekIndex = kekIndex;
		this.checkValue = checkValue;
	}

	@Response
	public static class KsnKeyResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = Codecs.KsnResultCodec.class)
		private KsnKeyResult result;

		public KsnKeyResult getResult() {
			return result;
		}
	}
}
