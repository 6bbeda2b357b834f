package com.newland.me.command.emv;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.mtypex.command.AbstractCommand;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xEA03, gives the terminal's kernel the issuer's answer (8A, 91, 71, 72 as TLV) for
 * the card's second cryptogram; the answer holds the transaction's tags and processing code.
 */
@Command(code = {(byte) 0xEA, 0x03}, response = EmvDataResponse.class)
public class EmvOnlineResultCommand extends AbstractCommand<EmvDataResponse> {
	@Field(name = "hostData", index = 0, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] hostData;

	public EmvOnlineResultCommand(byte[] hostData) {
		this.hostData = hostData;
	}
}
