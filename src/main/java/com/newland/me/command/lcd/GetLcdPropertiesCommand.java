package com.newland.me.command.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.LcdProperties;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA208, reads the size of the screen.
 */
@Command(code = {(byte) 0xA2, 0x08}, response = GetLcdPropertiesCommand.Response.class)
public class GetLcdPropertiesCommand extends AbstractCommand<GetLcdPropertiesCommand.Response> {
	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "width", index = 0, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
		private int width;

		@Field(name = "height", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
		private int height;

		@Field(name = "lines", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int lines;

		@Field(name = "columns", index = 3, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int columns;

		public LcdProperties getProperties() {
			return new LcdProperties(width, height, lines, columns);
		}
	}
}
