package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.me.command.security.Codecs;
import com.newland.mtype.module.common.security.AuthDataMode;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtype.module.common.security.AuthenticationType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF107, authenticates with a loaded key: the encryption of the random
 * number is checked (external) or computed (internal).
 */
@Command(code = {(byte) 0xF1, 0x07}, response = AuthenticationCommand.AuthenticationResponse.class)
public class AuthenticationCommand extends AbstractCommand<AuthenticationCommand.AuthenticationResponse> {
	@Field(name = "type", index = 0, maxLen = 1, minLen = 1, codec = Codecs.AuthTypeCodec.class)
	private AuthenticationType type;

	@Field(name = "mode", index = 1, maxLen = 1, minLen = 1, codec = Codecs.AuthDataModeCodec.class)
	private AuthDataMode mode;

	@Field(name = "sourceKeyType", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int sourceKeyType;

	@Field(name = "sourceKeyIndex", index = 3, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int sourceKeyIndex;

	@Field(name = "random", index = 4, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] random;

	@Field(name = "encryptData", index = 5, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] encryptData;

	@Field(name = "controlData", index = 6, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] controlData;

	public AuthenticationCommand(AuthenticationType type, AuthDataMode mode, int sourceKeyType, int sourceKeyIndex,
			byte[] random, byte[] encryptData, byte[] controlData) {
		this.type = type;
		this.mode = mode;
		this.sourceKeyType = sourceKeyType;
		this.sourceKeyIndex = sourceKeyIndex;
		this.random = random;
		this.encryptData = encryptData;
		this.controlData = controlData;
	}

	@Response
	public static class AuthenticationResponse extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = Codecs.ResultCodeCodec.class)
		private AuthenticationResult.ResultCode resultCode;

		@Field(name = "resultData", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] resultData;

		public AuthenticationResult.ResultCode getResultCode() {
			return resultCode;
		}

		public byte[] getResultData() {
			return resultData;
		}
	}
}
