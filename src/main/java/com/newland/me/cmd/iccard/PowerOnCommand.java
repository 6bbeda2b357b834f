package com.newland.me.cmd.iccard;

import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE201, powers the card in a slot on.
 */
@Command(code = {(byte) 0xE2, 0x01}, response = PowerOnCommand.PowerOnResponse.class)
public class PowerOnCommand extends AbstractCommand {
	@Field(name = "slot", index = 0, maxLen = 1, minLen = 1, codec = SlotCodecs.SlotCodec.class)
	private ICCardSlot slot;

	@Field(name = "cardType", index = 1, maxLen = 1, minLen = 1, codec = SlotCodecs.CardTypeCodec.class)
	private ICCardType cardType;

	public PowerOnCommand(ICCardSlot slot, ICCardType cardType) {
		this.slot = slot;
		this.cardType = cardType;
	}

	@Response
	public static class PowerOnResponse extends AbstractResponse {
	}
}
