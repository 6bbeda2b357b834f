package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF104, reads the security module's public key (X.509 encoded).
 */
@Command(code = {(byte) 0xF1, 0x04}, response = GetPublicKeyCommand.GetPublicKeyResponse.class)
public class GetPublicKeyCommand extends AbstractCommand<GetPublicKeyCommand.GetPublicKeyResponse> {
	@Response
	public static class GetPublicKeyResponse extends AbstractResponse {
		@Field(name = "publicKey", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] publicKey;

		public byte[] getPublicKey() {
			return publicKey;
		}
	}
}
