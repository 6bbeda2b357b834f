package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.security.Codecs;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF106, runs a step of the authentication with a main key: step 1 makes
 * the module answer a random number and its encryption.
 */
@Command(code = {(byte) 0xF1, 0x06}, response = AuthenticateCommand.AuthenticateResponse.class)
public class AuthenticateCommand extends AbstractCommand<AuthenticateCommand.AuthenticateResponse> {
	@Field(name = "type", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte type;

	@Field(name = "mode", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int mode;

	@Field(name = "input1", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int input1;

	@Field(name = "input2", index = 3, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int input2;

	public AuthenticateCommand(byte type, int mode, int input1, int input2) {
		this.type = type;
		this.mode = mode;
		this.input1 = input1;
		this.input2 = input2;
	}

	@Response
	public static class AuthenticateResponse extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = Codecs.ResultCodeCodec.class)
		private AuthenticationResult.ResultCode resultCode;

		@Field(name = "resultData", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] resultData;

		@Field(name = "extraData", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] extraData;

		public AuthenticationResult.ResultCode getResultCode() {
			return resultCode;
		}

		public byte[] getResultData() {
			return resultData;
		}

		public byte[] getExtraData() {
			return extraData;
		}
	}
}
