/*
 * Declares a keyboard command with code bytes 0xB1, 1 that sends no fields; its reply,
 * KeyCodeResult, decodes one byte as an integer key code read through getKeyCode.
 */
package com.newland.me.keyboard;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = {(byte) 0xB1, 1}, response = KeyCodeResponse.KeyCodeResult.class)
public class KeyCodeResponse extends AbstractCommand {

	@Response
	public static class KeyCodeResult extends AbstractResponse {
		/**
		 * Fixed at one byte, the only field the reply holds.
		 */
		@Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}

	}
}
