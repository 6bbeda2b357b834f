/*
 * Defines command 0xF102, which sends no fields and reads an eight-byte device random number from
 * the reply.
 */
package com.newland.c.a.device;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * 描述：获取设备随机数<br>
 * Command：0xF102<br>
 *
 */
@Command(commandCode = { (byte) 0xF1, 0x02 }, responseClass = SecurityRandom.SecurityRandomData.class)
public class SecurityRandom extends AbstractCommand {

	@Response
	public static class SecurityRandomData extends AbstractResponse {
		/**
		 * 设备随机数
		 */
		@Field(name = "设备随机数", index = 0, maxLen = 8, minLen = 8, serializer = ByteArraySerializer.class)
		private byte[] securityRandom;

		/**
		 * Returns the array that ByteArraySerializer.decode copied from the reply, not a further
		 * copy.
		 */
		public byte[] getSecurityRandom() {
			return securityRandom;
		}
	}
}
