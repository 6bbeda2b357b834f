package com.newland.me.cmd.iccard;

import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import java.util.Map;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE205, reads which slots hold a card.
 */
@Command(code = {(byte) 0xE2, 0x05}, response = SlotStateCommand.SlotStateResponse.class)
public class SlotStateCommand extends AbstractCommand {

	@Response
	public static class SlotStateResponse extends AbstractResponse {
		@Field(name = "states", index = 0, maxLen = 16, codec = SlotCodecs.SlotStatesCodec.class)
		private Map<ICCardSlot, ICCardSlotState> slotStates;

		public Map<ICCardSlot, ICCardSlotState> getSlotStates() {
			return slotStates;
		}
	}
}
