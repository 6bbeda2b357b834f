package com.newland.me.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtype.module.common.pin.MacResult;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A03, computes a MAC over data with a MAC key.
 */
@Command(code = {0x1A, 0x03}, response = MacCommand.MacResponse.class)
public class MacCommand extends AbstractCommand {
	@Field(name = "macAlgorithm", index = 0, maxLen = 1, minLen = 1, codec = Codecs.MacAlgorithmCodec.class)
	private MacAlgorithm macAlgorithm;

	@Field(name = "keyManageType", index = 1, maxLen = 1, minLen = 1, codec = KeyTypeCodec.class)
	private KeyManageType keyManageType;

	@Field(name = "keyIndex", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "data", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] data;

	public MacCommand(MacAlgorithm macAlgorithm, KeyManageType keyManageType, PinKeyInfo pinKeyInfo, byte[] data) {
		this.macAlgorithm = macAlgorithm;
		this.keyManageType = keyManageType;
		this.keyIndex = pinKeyInfo.getKeyIndex();
		this.data = data;
	}

	@Response
	public static class MacResponse extends AbstractResponse {
		@Field(name = "answerCode", index = 0, maxLen = 2, minLen = 2, codec = StringSerializer.class)
		private String answerCode;

		@Field(name = "mac", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] mac;

		@Field(name = "sequence", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] sequence;

		public String getAnswerCode() {
			return answerCode;
		}

		public byte[] getMac() {
			return mac;
		}

		public byte[] getSequence() {
			return sequence;
		}

		public MacResult getMacResult() {
			return new MacResult(mac, sequence);
		}
	}
}
