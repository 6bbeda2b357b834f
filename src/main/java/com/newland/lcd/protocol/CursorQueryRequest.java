/*
 * Asks for the cursor position. The request carries no fields, and the reply gives x and y as
 * two-byte integers, either separately or joined into an LcdPoint.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.LcdPoint;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 查询当前光标位置
 */
@CommandSpec(code = { -95, 0x05 }, response = CursorQueryRequest.CursorQueryResult.class)
public class CursorQueryRequest extends AbstractCommand {
	@ResponseSpec
	public static class CursorQueryResult extends AbstractResponse {

		@FieldSpec(description = "", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
		private int x;
		@FieldSpec(description = "", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
		private int y;

		/**
		 * Builds a new LcdPoint from x and y on every call rather than caching one.
		 */
		public LcdPoint getPosition() {
			return new LcdPoint(x, y);
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

	}

}
