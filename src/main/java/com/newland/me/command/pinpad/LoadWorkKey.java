package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.c.a.serializer.WorkingKeyTypeSerializer;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE802, loads a working key encrypted under a main key of the external PIN pad.
 */
@Command(code = {(byte) 0xE8, 0x02}, response = LoadWorkKey.Response.class)
public class LoadWorkKey extends AbstractCommand {
	@Field(name = "keyType", index = 0, maxLen = 1, minLen = 1, codec = WorkingKeyTypeSerializer.class)
	private WorkingKeyType keyType;

	@Field(name = "mainKeyIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int mainKeyIndex;

	@Field(name = "workKeyIndex", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int workKeyIndex;

	@Field(name = "keyData", index = 3, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] keyData;

	public LoadWorkKey(WorkingKeyType keyType, int mainKeyIndex, int workKeyIndex, byte[] keyData) {
		this.keyType = keyType;
		this.mainKeyIndex = mainKeyIndex;
		this.workKeyIndex = workKeyIndex;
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
