package com.newland.me.command.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.c.a.serializer.WorkingKeyTypeSerializer;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A02, loads a working key encrypted under a main key.
 */
@Command(code = {0x1A, 0x02}, response = WorkingKeyRequest.WorkingKeyResponse.class)
public class WorkingKeyRequest extends AbstractCommand {
	@Field(name = "workingKeyType", index = 0, maxLen = 1, minLen = 1, codec = WorkingKeyTypeSerializer.class)
	private WorkingKeyType workingKeyType;

	@Field(name = "mainKeyIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int mainKeyIndex;

	@Field(name = "index", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int index;

	@Field(name = "keyData", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyData;

	@Field(name = "keyCheck", index = 4, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyCheck;

	public WorkingKeyRequest(WorkingKeyType workingKeyType, int mainKeyIndex, int index, byte[] keyData, byte[] keyCheck) {
		this.workingKeyType = workingKeyType;
		this.mainKeyIndex = mainKeyIndex;
		this.index = index;
		this.keyData = keyData;
		this.keyCheck = keyCheck;
	}

	@Response
	public static class WorkingKeyResponse extends AbstractResponse {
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
