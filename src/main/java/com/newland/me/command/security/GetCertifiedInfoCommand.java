package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.me.command.security.Codecs;
import com.newland.mtype.module.common.security.CertifiedModel;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF105, has the module check a signature over its serial number and answer
 * with the certified data.
 */
@Command(code = {(byte) 0xF1, 0x05}, response = GetCertifiedInfoCommand.GetCertifiedInfoResponse.class)
public class GetCertifiedInfoCommand extends AbstractCommand<GetCertifiedInfoCommand.GetCertifiedInfoResponse> {
	@Field(name = "model", index = 0, maxLen = 1, minLen = 1, codec = Codecs.CertifiedModelCodec.class)
	private CertifiedModel model;

	@Field(name = "signature", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] signature;

	public GetCertifiedInfoCommand(CertifiedModel model, byte[] signature) {
		this.model = model;
		this.signature = signature;
	}

	@Response
	public static class GetCertifiedInfoResponse extends AbstractResponse {
		@Field(name = "certifiedInfo", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] certifiedInfo;

		@Field(name = "additionalInfo", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] additionalInfo;

		public byte[] getCertifiedInfo() {
			return certifiedInfo;
		}

		public byte[] getAdditionalInfo() {
			return additionalInfo;
		}
	}
}
