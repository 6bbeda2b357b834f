package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFCardTypeSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE501, looks for a card of the given types in the field for up to timeout seconds.
 */
@Command(code = {(byte) 0xE5, 0x01}, response = RfCardPollCommand.RfCardPollResponse.class)
public class RfCardPollCommand extends AbstractCommand {
	@Field(name = "types", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] types;

	@Field(name = "timeout", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	@Field(name = "driverName", index = 2, maxLen = 64, codec = StringSerializer.class)
	private String driverName;

	public RfCardPollCommand(RFCardType cardType, int timeout, String driverName) {
		this(new RFCardType[]{cardType}, timeout);
		this.driverName = driverName;
	}

	public RfCardPollCommand(RFCardType[] cardTypes, int timeout) {
		this.types = new byte[cardTypes.length];
		for (int i = 0; i < cardTypes.length; i++) {
			// coded as RFCardTypeSerializer codes a card type
			this.types[i] = (byte) (0x0A + cardTypes[i].ordinal());
		}
		this.timeout = timeout;
	}

	@Response
	public static class RfCardPollResponse extends AbstractResponse {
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
