package com.newland.me.cmd.iccard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE204, sends an APDU to the powered card and returns its answer with the status word.
 */
@Command(code = {(byte) 0xE2, 0x04}, response = ApduCommand.ApduResponse.class)
public class ApduCommand extends AbstractCommand {
	@Field(name = "slot", index = 0, maxLen = 1, minLen = 1, codec = SlotCodecs.SlotCodec.class)
	private ICCardSlot slot;

	@Field(name = "cardType", index = 1, maxLen = 1, minLen = 1, codec = SlotCodecs.CardTypeCodec.class)
	private ICCardType cardType;

	@Field(name = "apdu", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] apdu;

	public ApduCommand(ICCardSlot slot, ICCardType cardType, byte[] apdu) {
		this.slot = slot;
		this.cardType = cardType;
		this.apdu = apdu;
	}

	@Response
	public static class ApduResponse extends AbstractResponse {
		@Field(name = "responseData", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] responseData;

		public byte[] getResponseData() {
			return responseData;
		}
	}
}
