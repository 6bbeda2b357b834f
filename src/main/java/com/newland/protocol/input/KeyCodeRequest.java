/*
 * Requests a key code. The command has no fields, and its reply is a single byte read through
 * IntegerSerializer into keyCode, which getKeyCode returns unchanged.
 */
package com.newland.protocol.input;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.IntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 从键盘获取键码值
 */
@CommandSpec(code = {-79,0x01},response = KeyCodeRequest.KeyCodeResult.class)
public class KeyCodeRequest extends AbstractCommand {

	@ResponseSpec
	public static class KeyCodeResult extends AbstractResponse{
		@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}

	}

}
