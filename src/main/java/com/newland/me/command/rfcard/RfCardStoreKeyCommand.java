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
 * Command: 0xE506, stores a Mifare One key in the reader.
 */
@Command(code = {(byte) 0xE5, 0x06}, response = RfCardStoreKeyCommand.RfCardStoreKeyResponse.class)
public class RfCardStoreKeyCommand extends AbstractCommand {
	@Field(name = "keyMode", index = 0, maxLen = 1, minLen = 1, codec = RFKeyModeSerializer.class)
	private RFKeyMode keyMode;

	@Field(name = "storeKeyMode", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int storeKeyMode;

	@Field(name = "keyData", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] keyData;

	public RfCardStoreKeyCommand(RFKeyMode keyMode, int storeKeyMode, byte[] keyData) {
		this.keyMode = keyMode;
		this.storeKeyMode = storeKeyMode;
		this.keyData = keyData;
	}

	@Response
	public static class RfCardStoreKeyResponse extends AbstractResponse {
	}
}
