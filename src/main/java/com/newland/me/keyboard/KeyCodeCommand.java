/*
 * Sends a keyboard command with code bytes 0xB1, 2 that carries one key code, and decodes a reply
 * holding a single key code read back through getKeyCode.
 */
package com.newland.me.keyboard;

import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xB1, 2 }, response = KeyCodeCommand.KeyCodeReply.class)
public class KeyCodeCommand extends AbstractCommand {
	// The key code goes out as exactly four bytes, but the reply field below is only one byte
	// wide.
	@Field(description = "", index = 0, maxLength = 4, minLength = 4, codec = FourByteIntegerSerializer.class)
	int keyCode;

	// Stores the value as given; the constructor does no range check of its own.
	public KeyCodeCommand(int keyCode) {
		this.keyCode = keyCode;
	}

	@Response
	public static class KeyCodeReply extends AbstractResponse {
		@Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}
	}
}
