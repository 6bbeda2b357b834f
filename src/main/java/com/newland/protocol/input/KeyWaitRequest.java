/*
 * Waits for a key press. The timeout int goes into a four-byte field, and the reply returns one
 * byte as keyCode. Unlike WaitTimeoutRequest, the value gets no TimeUnit conversion, so the
 * caller's number is sent as given.
 */
package com.newland.protocol.input;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;

import app.device.protocol.ProtocolSpec.CommandSpec;
import app.device.protocol.ProtocolSpec.FieldSpec;
import app.device.protocol.ProtocolSpec.ResponseSpec;

/**
 * 等待键盘输入指令
 */
@CommandSpec(code = {-79,0x02},response = KeyWaitRequest.KeyWaitResult.class)
public class KeyWaitRequest extends AbstractCommand{


	@FieldSpec(description = "", index = 0, maxLength = 4, minLength = 4, serializer = FourByteIntegerSerializer.class)
	int timeout;

	public KeyWaitRequest(int timeout){
		this.timeout = timeout;
	}

	@ResponseSpec
	public static class KeyWaitResult extends AbstractResponse{
		@FieldSpec(description = "", index = 0, maxLength = 1, minLength = 1, serializer = IntegerSerializer.class)
		private int keyCode;

		public int getKeyCode() {
			return keyCode;
		}

	}

}
