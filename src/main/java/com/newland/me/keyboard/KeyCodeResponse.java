package com.newland.me.keyboard;

import com.newland.me.command.codec.IntCodec;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = {(byte) 0xB1, 1}, response = KeyCodeResponse.KeyCodeResult.class)
public class KeyCodeResponse extends AbstractCommand {

	@Reply
	public static class KeyCodeResult extends AbstractResponse {
		@Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntCodec.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}

	}
}
