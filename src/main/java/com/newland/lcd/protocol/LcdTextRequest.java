/*
 * Sends a single string to the LCD. The StringSerializer field has no minimum length and an upper
 * bound of 2048, and the reply declares no fields. It shares its command code with
 * LcdTimedTextRequest, which adds a display time.
 */
package com.newland.lcd.protocol;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.StringSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

@CommandSpec(code = { -95, 0x0E }, response = LcdTextRequest.LcdTextResult.class)
public class LcdTextRequest extends AbstractCommand {

	@FieldSpec(description = "", index = 0, maxLength = 2048, serializer = StringSerializer.class)
	private String text;


	public LcdTextRequest(String text) {
		this.text=text;
	}

	@ResponseSpec
	public static class LcdTextResult extends AbstractResponse {
	}

}
