package com.newland.me.a.d;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.me.emv.j_2;
import com.newland.mtype.module.common.emv.EmvTagCodec;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xEA05, runs a whole quick (qPBOC) transaction on the terminal: the request as TLV;
 * the answer is the TLV of the tags asked for with the processing code (DF75).
 */
@Command(code = {(byte) 0xEA, 0x05}, response = g_2.a_2.class)
public class g_2 extends AbstractCommand<g_2.a_2> {
	@Field(name = "request", index = 0, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] request;

	public g_2(j_2 request) {
		this.request = EmvTagCodec.getInstance().encode(request);
	}

	@Response
	public static class a_2 extends AbstractResponse {
		@Field(name = "data", index = 0, maxLen = 2048, codec = ByteArraySerializer.class)
		private byte[] data;

		/** The transaction's data. */
		public EmvTransInfo a() {
			return EmvTagCodec.getInstance().decode(data, EmvTransInfo.class, null);
		}
	}
}
