package com.newland.me.keyboard;

import com.newland.me.command.codec.IntCodec;
import com.newland.me.command.codec.IntConverter;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xB1, 2 }, response = KeyCodeCommand.KeyCodeReply.class)
public class KeyCodeCommand extends AbstractCommand {
	@Field(description = "", index = 0, maxLength = 4, minLength = 4, codec = IntConverter.class)
	int keyCode;

	public KeyCodeCommand(int keyCode) {
		this.keyCode = keyCode;
	}

	@Reply
	public static class KeyCodeReply extends AbstractResponse {
		@Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntCodec.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}
	}
}
