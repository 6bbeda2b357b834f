package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFKeyModeSerializer;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE507, authenticates a Mifare One block with the key stored for that key mode.
 */
@Command(code = {(byte) 0xE5, 0x07}, response = RfCardAuthCommand.RfCardAuthResponse.class)
public class RfCardAuthCommand extends AbstractCommand {
	@Field(name = "keyMode", index = 0, maxLen = 1, minLen = 1, codec = RFKeyModeSerializer.class)
	private RFKeyMode keyMode;

	@Field(name = "blockIndex", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	public RfCardAuthCommand(RFKeyMode keyMode, int blockIndex) {
		this.keyMode = keyMode;
		this.blockIndex = blockIndex;
	}

	@Response
	public static class RfCardAuthResponse extends AbstractResponse {
	}
}
