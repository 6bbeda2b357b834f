package com.newland.me.command.security;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.SecurityInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF103, reads the certificate of the given kind.
 */
@Command(code = {(byte) 0xF1, 0x03}, response = GetCertificateCommand.GetCertificateResponse.class)
public class GetCertificateCommand extends AbstractCommand<GetCertificateCommand.GetCertificateResponse> {
	@Field(name = "type", index = 0, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] type;

	public GetCertificateCommand(byte[] type) {
		this.type = type;
	}

	@Response
	public static class GetCertificateResponse extends AbstractResponse {
		@Field(name = "name", index = 0, maxLen = 64, codec = StringSerializer.class)
		private String name;

		@Field(name = "data", index = 1, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] data;

		public String getName() {
			return name;
		}

		public byte[] getData() {
			return data;
		}

		public SecurityInfo getCertificate() {
			return new SecurityInfo(name, data);
		}
	}
}
