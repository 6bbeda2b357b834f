/*
 * Sends a timeout, given in any TimeUnit and truncated to whole seconds, in a one-byte field. The
 * reply holds a one-byte keycode, which the is methods test against four constants, and a
 * five-character code, the same width MenuLoadRequest pads each menu item code to.
 */
package com.newland.lcd.protocol;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

import java.util.concurrent.TimeUnit;

@CommandSpec(code = { -95, 0x11 }, response = WaitTimeoutRequest.WaitTimeoutResult.class)
public class WaitTimeoutRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
	private int timeoutSeconds;

	public WaitTimeoutRequest(long timeout, TimeUnit timeUnit) {
		// For example, 2 in TimeUnit.MINUTES gives 120.
		timeoutSeconds = (int) timeUnit.toSeconds(timeout);
	}

	@ResponseSpec
	public static class WaitTimeoutResult extends AbstractResponse {

		private static final int KEY_CANCEL = 0x1B;
		private static final int NO_MENU = 0xFF;
		private static final int MAC_ERROR = 0xFE;
		private static final int TIMEOUT_ERROR = 0xFC;

		@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int keycode;
		@FieldSpec(description = "返回的处理码", index = 1, maxLength = 5, minLength = 5, serializer = StringSerializer.class)
		private String eCode;

		/**
		 * Each is method compares the raw keycode with a single distinct constant, so at most one
		 * of them is true, and a keycode matching none makes all four false.
		 */
		public boolean isCancelKey() {
			return keycode == KEY_CANCEL;
		}

		public boolean isNoMenu() {
			return keycode == NO_MENU;
		}

		public boolean isMacError() {
			return keycode == MAC_ERROR;
		}

		public boolean isTimeoutError() {
			return keycode == TIMEOUT_ERROR;
		}

		public String getReturnCode() {
			return eCode;
		}

		public int getKeyCode() {
			return keycode;
		}
	}

}
