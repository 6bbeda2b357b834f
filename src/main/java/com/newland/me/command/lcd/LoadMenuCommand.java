package com.newland.me.command.lcd;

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
 * Command: 0xA210, loads a menu for launchMenu.
 */
@Command(code = {(byte) 0xA2, 0x10}, response = LoadMenuCommand.Response.class)
public class LoadMenuCommand extends AbstractCommand<LoadMenuCommand.Response> {
	@Field(name = "menu", index = 0, maxLen = 2048, codec = Codecs.MenuCodec.class)
	private Menu menu;

	@Field(name = "timeout", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public LoadMenuCommand(Menu menu, long timeout, TimeUnit unit) {
		this.menu = menu;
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
