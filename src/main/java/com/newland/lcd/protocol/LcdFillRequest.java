/*
 * Describes a filled rectangle for the LCD. The constructor copies origin, size, fill type and
 * color from an LcdFillArea into six annotated fields with indices 0 to 5. Coordinates and color
 * take two bytes each, and the fill type takes one byte through the nested FilledTypeCodec, so the
 * declared lengths add up to 2+2+2+2+1+2 = 11 bytes.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.FilledType;
import com.newland.mtype.module.common.lcd.LcdColor;
import com.newland.mtype.module.common.lcd.LcdFillArea;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.ColorSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;
import app.device.protocol.codec.EnumCodec;

@CommandSpec(code = { -95, 0x09 }, response = LcdFillRequest.LcdFillResult.class)
public class LcdFillRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originX;

	@FieldSpec(description = "", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originY;

	@FieldSpec(description = "", index = 2, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int width;

	@FieldSpec(description = "", index = 3, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int height;

	@FieldSpec(description = "", index = 4, maxLength = 1, minLength = 1, serializer = FilledTypeCodec.class)
	private FilledType fillType;

	@FieldSpec(description = "", index = 5, maxLength = 2, minLength = 2, serializer = ColorSerializer.class)
	private LcdColor color;

	// A null request or a null origin throws NullPointerException, and the other values are copied
	// without range checks.
	public LcdFillRequest(LcdFillArea request) {
		originX = request.getOrigin().getX();
		originY = request.getOrigin().getY();
		width = request.getWidth();
		height = request.getHeight();
		fillType = request.getFilledType();
		color = request.getColor();
	}

	@ResponseSpec
	public static class LcdFillResult extends AbstractResponse {

	}

	// Binds EnumCodec to FilledType so that the one-byte fillType field can name it as its
	// FieldSpec serializer.
	public static class FilledTypeCodec extends EnumCodec {

		public FilledTypeCodec() {
			super(FilledType.class, new byte[][] {});
		}
	}

}
