package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.pin.Codecs;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE803, computes a MAC with the MAC key of the index.
 */
@Command(code = {(byte) 0xE8, 0x03}, response = CalculateMac.Response.class)
public class CalculateMac extends AbstractCommand {
	@Field(name = "macAlgorithm", index = 0, maxLen = 1, minLen = 1, codec = Codecs.MacAlgorithmCodec.class)
	private MacAlgorithm macAlgorithm;

	@Field(name = "mainKeyIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int mainKeyIndex;

	@Field(name = "keyIndex", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "data", index = 3, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] data;

	public CalculateMac(MacAlgorithm macAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, int keyIndex) {
		this.macAlgorithm = macAlgorithm;
		this.mainKeyIndex = pinKeyInfo.getKeyIndex();
		this.keyIndex = keyIndex;
		this.data = data;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "mac", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] mac;

		public byte[] getMac() {
			return mac;
		}
	}
}
