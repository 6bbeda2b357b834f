/*
 * Queries screen geometry and type. The request has no fields. The reply holds width (index 0) and
 * height (index 1) as two-byte integers and a one-byte screen type decoded by ScreenTypeCodec, and
 * getScreenInfo combines them into a ScreenInfo.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.ScreenInfo;
import com.newland.mtype.module.common.lcd.ScreenType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;
import app.device.protocol.codec.EnumCodec;

/**
 * 获取液晶屏幕信息
 */
@CommandSpec(code = { -95, 0x06 }, response = ScreenInfoRequest.ScreenInfoResult.class)
public class ScreenInfoRequest extends AbstractCommand {

	@ResponseSpec
	public static class ScreenInfoResult extends AbstractResponse {
		/**
		 * Declared before width, but its index is 1, while width is index 0.
		 */
		@FieldSpec(description = "", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
		private int height;
		@FieldSpec(description = "", index = 2, maxLength = 1, minLength = 1, serializer = ScreenTypeCodec.class)
		private ScreenType screenType;
		@FieldSpec(description = "", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
		private int width;

		public ScreenInfo getScreenInfo() {
			return new ScreenInfo(width, height, screenType);
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public ScreenType getScreenType() {
			return screenType;
		}
	}

	// Gives EnumCodec the one-byte values 0x00 and 0x01 to map against ScreenType.
	public static class ScreenTypeCodec extends EnumCodec {

		public ScreenTypeCodec() {
			super(ScreenType.class, new byte[][] { { 0x00 }, { 0x01 } });
		}
	}

}
