/*
 * Builds a request that carries a color and a one-byte font color mode under the command code in
 * @Command. The @Field indexes fix the wire order: first the color, written as two bytes by
 * ColorSerializer, then the mode byte through ByteSerializer. The nested response adds no fields
 * to AbstractResponse.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.ColorSerializer;
import com.newland.mtype.module.common.lcd.Color;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { -95, 13 }, responseClass = ColorSettingRequest.ColorSettingResponse.class)
public class ColorSettingRequest extends AbstractRequest {

	@Field(name = "颜色值", index = 0, maxLength = 2, minLength = 2, serializer = ColorSerializer.class)
	private Color color;
	@Field(name = "字体颜色模式", index = 1, maxLength = 1, minLength = 1, serializer = ByteSerializer.class)
	private byte fontColorMode;

	public ColorSettingRequest(Color color, byte fontColorMode) {
		this.color = color;
		this.fontColorMode = fontColorMode;
	}

	@Response
	public static class ColorSettingResponse extends AbstractResponse {

	}
}
