package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.RFCardTypeSerializer;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE511, reads the type and serial number of the card last found.
 */
@Command(code = {(byte) 0xE5, 0x11}, response = RfCardInfoCommand.RfCardInfoResponse.class)
public class RfCardInfoCommand extends AbstractCommand {
	@Response
	public static class RfCardInfoResponse extends AbstractResponse {
		@Field(name = "cardType", index = 0, maxLen = 1, minLen = 1, codec = RFCardTypeSerializer.class)
		private RFCardType cardType;

		@Field(name = "serialNo", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] serialNo;

		public RFCardType getCardType() {
			return cardType;
		}

		public byte[] getSerialNo() {
			return serialNo;
		}
	}
}
