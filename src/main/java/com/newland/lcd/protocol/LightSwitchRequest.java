/*
 * Carries one on/off flag as a one-byte field written by BooleanSerializer, under the command code
 * in @Command. The nested response adds no fields to AbstractResponse.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { -95, 0x0b }, responseClass = LightSwitchRequest.LightSwitchResponse.class)
public class LightSwitchRequest extends AbstractRequest {

	@Field(name = "灯开关状态", index = 0, maxLength = 1, minLength = 1, serializer = BooleanSerializer.class)
	private boolean lightOn;

	public LightSwitchRequest(boolean lighton) {
		this.lightOn = lighton;
	}

	@Response
	public static class LightSwitchResponse extends AbstractResponse {

	}
}
