package com.newland.me.command.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import java.util.concurrent.TimeUnit;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA213, shows the loaded menu and answers the code of the entry chosen;
 * result 0 chosen, 1 cancelled, 2 no menu loaded, 3 MAC error, 4 timeout.
 */
@Command(code = {(byte) 0xA2, 0x13}, response = LaunchMenuCommand.Response.class)
public class LaunchMenuCommand extends AbstractCommand<LaunchMenuCommand.Response> {
	@Field(name = "timeout", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public LaunchMenuCommand(long timeout, TimeUnit unit) {
		this.timeout = (int) unit.toSeconds(timeout);
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
		@Field(name = "resultCode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int resultCode;

		@Field(name = "selection", index = 1, maxLen = 2048, codec = StringSerializer.class)
		private String selection;

		public int getResultCode() {
			return resultCode;
		}

		public String getSelection() {
			return selection;
		}

		public boolean isCancelled() {
			return resultCode == 1;
		}

		public boolean isTimeout() {
			return resultCode == 4;
		}

		public boolean isNoMenu() {
			return resultCode == 2;
		}

		public boolean isMacError() {
			return resultCode == 3;
		}
	}
}
