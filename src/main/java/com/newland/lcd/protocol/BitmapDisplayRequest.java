/*
 * Builds the command that sends a bitmap to the LCD. The constructor copies origin, size and image
 * out of an LcdBitmap into annotated fields, and each field's FieldSpec gives its index, byte
 * length and serializer. The four coordinates are fixed two-byte integers, while the image has
 * only an upper bound of 1024. The reply type declares no fields.
 */
package com.newland.lcd.protocol;

import android.graphics.Bitmap;

import com.newland.mtype.module.common.lcd.LcdBitmap;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.BitmapSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 显示图片指令
 */
@CommandSpec(code = { -95, 0x07 }, response = BitmapDisplayRequest.BitmapDisplayResult.class)
public class BitmapDisplayRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originX;

	@FieldSpec(description = "", index = 1, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int originY;

	@FieldSpec(description = "", index = 2, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int width;

	@FieldSpec(description = "", index = 3, maxLength = 2, minLength = 2, serializer = TwoByteIntegerSerializer.class)
	private int height;

	@FieldSpec(description = "", index = 4, maxLength = 1024, serializer = BitmapSerializer.class)
	private Bitmap bitmap;

	// A null request or a null origin throws NullPointerException here, and no value is
	// range-checked.
	public BitmapDisplayRequest(LcdBitmap request) {
		originX = request.getOrigin().getX();
		originY = request.getOrigin().getY();
		width = request.getWidth();
		height = request.getHeight();
		bitmap = request.getBitmap();

	}

	@ResponseSpec
	public static class BitmapDisplayResult extends AbstractResponse {

	}

}
