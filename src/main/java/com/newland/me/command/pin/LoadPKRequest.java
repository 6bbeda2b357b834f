package com.newland.me.command.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.LoadPKResultCode;
import com.newland.mtype.module.common.pin.LoadPKType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A06, loads a public key (modulus and exponent) under an index and label.
 */
@Command(code = {0x1A, 0x06}, response = LoadPKRequest.LoadPKResponse.class)
public class LoadPKRequest extends AbstractCommand {
	@Field(name = "loadPKType", index = 0, maxLen = 1, minLen = 1, codec = Codecs.LoadPKTypeCodec.class)
	private LoadPKType loadPKType;

	@Field(name = "index", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int index;

	@Field(name = "keyLabel", index = 2, maxLen = 64, codec = StringSerializer.class)
	private String keyLabel;

	@Field(name = "modulus", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] modulus;

	@Field(name = "exponent", index = 4, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] exponent;

	@Field(name = "checkValue", index = 5, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] checkValue;

	@Field(name = "extraData", index = 6, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] extraData;

	public LoadPKRequest(LoadPKType loadPKType, int index, String keyLabel, byte[] modulus, byte[] exponent,
			byte[] checkValue, byte[] extraData) {
		this.loadPKType = loadPKType;
		this.index = index;
		this.keyLabel = keyLabel;
		this.modulus = modulus;
		this.exponent = exponent;
		this.checkValue = checkValue;
		this.extraData = extraData;
	}

	@Response
	public static class LoadPKResponse extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = Codecs.LoadPKResultCodec.class)
		private LoadPKResultCode resultCode;

		public LoadPKResultCode getResultCode() {
			return resultCode;
		}
	}
}
