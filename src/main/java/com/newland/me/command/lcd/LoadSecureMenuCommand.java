package com.newland.me.command.lcd;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import java.util.concurrent.TimeUnit;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA211, loads a menu whose MAC (ANSI X9.19 over the menu's bytes with
 * the MAC key of the index) the terminal checks.
 */
@Command(code = {(byte) 0xA2, 0x11}, response = LoadSecureMenuCommand.Response.class)
public class LoadSecureMenuCommand extends AbstractCommand<LoadSecureMenuCommand.Response> {
	@Field(name = "menu", index = 0, maxLen = 2048, codec = Codecs.MenuCodec.class)
	private Menu menu;

	@Field(name = "keyIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "checkData", index = 2, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] checkData;

	@Field(name = "mac", index = 3, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] mac;

	@Field(name = "timeout", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public LoadSecureMenuCommand(Menu menu, int keyIndex, byte[] checkData, byte[] mac, long timeout, TimeUnit unit) {
		this.menu = menu;
		this.keyIndex = keyIndex;
		this.checkData = checkData;
		this.mac = mac;
		this.timeout = (int) unit.toSeconds(timeout);
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = Codecs.LoadMenuResultCodec.class)
		private LoadMenuResult result;

		public LoadMenuResult getResult() {
			return result;
		}
	}
}
