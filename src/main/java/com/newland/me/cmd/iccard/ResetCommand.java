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
 * Command: 0xE203, resets the card and returns its answer to reset.
 */
@Command(code = {(byte) 0xE2, 0x03}, response = ResetCommand.ResetResponse.class)
public class ResetCommand extends AbstractCommand {
	@Field(name = "slot", index = 0, maxLen = 1, minLen = 1, codec = SlotCodecs.SlotCodec.class)
	private ICCardSlot slot;

	@Field(name = "cardType", index = 1, maxLen = 1, minLen = 1, codec = SlotCodecs.CardTypeCodec.class)
	private ICCardType cardType;


	public ResetCommand(ICCardSlot slot, ICCardType cardType) {
		this.slot = slot;
		this.cardType = cardType;
	}

	@Response
	public static class ResetResponse extends AbstractResponse {
		@Field(name = "atr", index = 0, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] atr;

		public byte[] getAtr() {
			return atr;
		}
	}
}
