/*
 * Queries character cell sizes. The request has no fields, and the reply holds four one-byte sizes
 * for Chinese and normal characters, which getCharSize packs into one CharSize.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.CharSize;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.IntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

@CommandSpec(code = { -95, 0x0C }, response = CharSizeRequest.CharSizeResult.class)
public class CharSizeRequest extends AbstractCommand {

	@ResponseSpec
	public static class CharSizeResult extends AbstractResponse {
		/**
		 * The index numbering, not the declaration order, runs chineseCharWidth 0,
		 * chineseCharHeight 1, charWidth 2, charHeight 3.
		 */
		@FieldSpec(description = "", index = 3, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int charHeight;
		@FieldSpec(description = "", index = 2, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int charWidth;
		@FieldSpec(description = "", index = 1, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int chineseCharHeight;
		@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int chineseCharWidth;

		/**
		 * The arguments are passed in the same 0-to-3 index order, and a new CharSize is built on
		 * every call.
		 */
		public CharSize getCharSize() {
			return new CharSize(chineseCharWidth, chineseCharHeight, charWidth, charHeight);
		}

		public int getChineseCharWidth() {
			return chineseCharWidth;
		}

		public int getChineseCharHeight() {
			return chineseCharHeight;
		}

		public int getCharWidth() {
			return charWidth;
		}

		public int getCharHeight() {
			return charHeight;
		}
	}

}
