/*
 * Builds a colored region command from an LcdRegion. Origin, size and color are copied into five
 * annotated fields: the four coordinates as two-byte integers and the color as two bytes through
 * ColorSerializer. The reply declares nothing.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.LcdColor;
import com.newland.mtype.module.common.lcd.LcdRegion;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.ColorSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

@CommandSpec(code = { -95, 0x08 }, response = LcdRegionRequest.LcdRegionResult.class)
public class LcdRegionRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originX;

	@FieldSpec(description = "", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originY;

	@FieldSpec(description = "", index = 2, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int width;

	@FieldSpec(description = "", index = 3, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int height;

	// Set from request.getColor() and encoded by ColorSerializer in two bytes.
	@FieldSpec(description = "", index = 4, maxLength = 2, minLength = 2, serializer = ColorSerializer.class)
	private LcdColor font;

	public LcdRegionRequest(LcdRegion request) {
		originX = request.getOrigin().getX();
		originY = request.getOrigin().getY();
		// Width and height come from the size point, x for width and y for height, whereas
		// LcdFillRequest reads getWidth and getHeight.
		width = request.getSize().getX();
		height = request.getSize().getY();
		font=request.getColor();
	}

	@ResponseSpec
	public static class LcdRegionResult extends AbstractResponse {

	}

}
