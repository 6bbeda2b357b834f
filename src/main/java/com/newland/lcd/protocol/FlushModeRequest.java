/*
 * Sends one FlushType refresh mode as a single-byte field and defines the codec that turns that
 * enum into the byte.
 */
package com.newland.lcd.protocol;

import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtypex.request.AbstractRequest;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import protocol.instruction.model.codec.EnumSerializer;

@Command(code = { -95, 3 }, responseClass = FlushModeRequest.FlushModeResponse.class)
public class FlushModeRequest extends AbstractRequest {

	@Field(name = "刷新模式", index = 0, maxLength = 1, minLength = 1, serializer = FlushTypeCodec.class)
	private FlushType flushType;

	public FlushModeRequest(FlushType flushType) {
		this.flushType = flushType;
	}

	@Response
	public static class FlushModeResponse extends AbstractResponse {
	}

	// Hands EnumSerializer the FlushType class and a table of two one-byte codes. EnumSerializer
	// decides how the constants pair with the table entries.
	public static class FlushTypeCodec extends EnumSerializer {

		public FlushTypeCodec() {
			super(FlushType.class, new byte[][] { { 0 }, { 1 } });
		}

	}
}
