package com.newland.me.command.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.LcdConfig;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA20A, reads the screen settings.
 */
@Command(code = {(byte) 0xA2, 0x0A}, response = GetLcdConfigCommand.Response.class)
public class GetLcdConfigCommand extends AbstractCommand<GetLcdConfigCommand.Response> {
	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "contrast", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int contrast;

		@Field(name = "backlightSeconds", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
		private int backlightSeconds;

		public LcdConfig getConfig() {
			return new LcdConfig(contrast, backlightSeconds);
		}
	}
}
