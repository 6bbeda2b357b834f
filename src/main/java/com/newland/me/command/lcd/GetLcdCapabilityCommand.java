package com.newland.me.command.lcd;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.lcd.LcdCapability;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA209, reads what the screen can do.
 */
@Command(code = {(byte) 0xA2, 0x09}, response = GetLcdCapabilityCommand.Response.class)
public class GetLcdCapabilityCommand extends AbstractCommand<GetLcdCapabilityCommand.Response> {
	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "color", index = 0, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
		private boolean color;

		@Field(name = "graphics", index = 1, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
		private boolean graphics;

		@Field(name = "maxMenuItems", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int maxMenuItems;

		public LcdCapability getCapability() {
			return new LcdCapability(color, graphics, maxMenuItems);
		}
	}
}
