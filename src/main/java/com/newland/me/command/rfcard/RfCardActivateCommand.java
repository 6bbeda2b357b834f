package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFCardTypeSerializer;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE502, activates the card of the given type in the field.
 */
@Command(code = {(byte) 0xE5, 0x02}, response = RfCardActivateCommand.RfCardActivateResponse.class)
public class RfCardActivateCommand extends AbstractCommand {
	@Field(name = "cardType", index = 0, maxLen = 1, minLen = 1, codec = RFCardTypeSerializer.class)
	private RFCardType cardType;

	@Field(name = "timeout", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public RfCardActivateCommand(RFCardType cardType, int timeout) {
		this.cardType = cardType;
		this.timeout = timeout;
	}

	@Response
	public static class RfCardActivateResponse extends AbstractResponse {
		@Field(name = "cardType", index = 0, maxLen = 1, minLen = 1, codec = RFCardTypeSerializer.class)
		private RFCardType cardType;

		@Field(name = "serialNo", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] serialNo;

		@Field(name = "cardData", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] cardData;

		public RFCardType getCardType() {
			return cardType;
		}

		public byte[] getSerialNo() {
			return serialNo;
		}

		public byte[] getCardData() {
			return cardData;
		}
	}
}
