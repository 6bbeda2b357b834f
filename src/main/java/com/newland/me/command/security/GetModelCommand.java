package com.newland.me.command.security;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.SecurityInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xF101, reads the security module's model.
 */
@Command(code = {(byte) 0xF1, 0x01}, response = GetModelCommand.GetModelResponse.class)
public class GetModelCommand extends AbstractCommand<GetModelCommand.GetModelResponse> {
	@Response
	public static class GetModelResponse extends AbstractResponse {
		@Field(name = "model", index = 0, maxLen = 64, codec = StringSerializer.class)
		private String model;

		public String getModelName() {
			return model;
		}

		public SecurityInfo getModel() {
			return new SecurityInfo("MODEL", model.getBytes());
		}
	}
}
