/*
 * Wraps one DispType display mode as a single-byte field, encoded by DispTypeSerializer, under the
 * command code given in @Command. The nested response adds no fields of its own to
 * AbstractResponse.
 */
package com.newland.lcd.protocol;

import com.newland.c.a.serializer.DispTypeSerializer;
import com.newland.mtype.module.common.lcd.DispType;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { -95, 2 }, responseClass = DisplayModeRequest.DisplayModeResponse.class)
public class DisplayModeRequest extends AbstractRequest {

	@Field(name = "显示模式", index = 0, maxLength = 1, minLength = 1, serializer = DispTypeSerializer.class)
	private DispType mode;

	public DisplayModeRequest(DispType mode) {
		this.mode = mode;
	}

	@Response
	public static class DisplayModeResponse extends AbstractResponse {

	}
}
