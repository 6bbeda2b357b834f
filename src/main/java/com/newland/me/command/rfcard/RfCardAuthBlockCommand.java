package com.newland.me.command.rfcard;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFKeyModeSerializer;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE504, authenticates a Mifare One block with the given key and card UID.
 */
@Command(code = {(byte) 0xE5, 0x04}, response = RfCardAuthBlockCommand.RfCardAuthBlockResponse.class)
public class RfCardAuthBlockCommand extends AbstractCommand {
	@Field(name = "keyMode", index = 0, maxLen = 1, minLen = 1, codec = RFKeyModeSerializer.class)
	private RFKeyMode keyMode;

	@Field(name = "key", index = 1, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] key;

	@Field(name = "blockIndex", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int blockIndex;

	@Field(name = "uid", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] uid;

	public RfCardAuthBlockCommand(RFKeyMode keyMode, byte[] key, int blockIndex, byte[] uid) {
		this.keyMode = keyMode;
		this.key = key;
		this.blockIndex = blockIndex;
		this.uid = uid;
	}

	@Response
	public static class RfCardAuthBlockResponse extends AbstractResponse {
	}
}
