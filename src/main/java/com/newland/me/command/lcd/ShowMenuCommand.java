package com.newland.me.command.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA212, shows a menu and waits for the key of an entry (1 for the first).
 */
@Command(code = {(byte) 0xA2, 0x12}, response = ShowMenuCommand.Response.class)
public class ShowMenuCommand extends AbstractCommand<ShowMenuCommand.Response> {
	@Field(name = "menu", index = 0, maxLen = 2048, codec = Codecs.MenuCodec.class)
	private Menu menu;

	@Field(name = "timeout", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public ShowMenuCommand(Menu menu, long timeout, TimeUnit unit) {
		this.menu = menu;
		this.timeout = (int) unit.toSeconds(timeout);
	}

	public List<MenuItem> getItems() {
		return menu.getItems();
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int resultCode;

		@Field(name = "selectedIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int selectedIndex;

		public int getResultCode() {
			return resultCode;
		}

		public int getSelectedIndex() {
			return selectedIndex;
		}

		public boolean isCancelled() {
			return resultCode == 1;
		}

		public boolean isTimeout() {
			return resultCode == 4;
		}
	}
}
