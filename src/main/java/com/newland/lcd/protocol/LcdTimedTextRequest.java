/*
 * Uses the same command code and text field as LcdTextRequest, followed by a one-byte display time
 * at index 1; the reply declares no fields.
 */
package com.newland.lcd.protocol;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

@CommandSpec(code = { -95, 0x0E }, response = LcdTimedTextRequest.LcdTimedTextResult.class)
public class LcdTimedTextRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 2048, serializer = StringSerializer.class)
	private String text;

	// A boxed Integer set from the constructor's int by autoboxing, so it is never null for an
	// instance built through that constructor.
	@FieldSpec(description = "显示字符串时间", index = 1, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
	private Integer displayTime;

	public LcdTimedTextRequest(String text, int displayTime) {
		this.text=text;
		this.displayTime=displayTime;
	}

	@ResponseSpec
	public static class LcdTimedTextResult extends AbstractResponse {

	}

}
