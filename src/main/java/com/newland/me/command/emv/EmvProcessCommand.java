package com.newland.me.command.emv;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtypex.command.AbstractCommand;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xEA01, runs one step of an EMV transaction on the terminal's kernel: the working mode
 * (EmvWorkingMode ordinal) and the transaction parameters as TLV (the step in DF71, the tags to
 * report in DF35); the answer holds those tags and the step's processing code (DF75).
 */
@Command(code = {(byte) 0xEA, 0x01}, response = EmvDataResponse.class)
public class EmvProcessCommand extends AbstractCommand<EmvDataResponse> {
	@Field(name = "workingMode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int workingMode;

	@Field(name = "params", index = 1, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] params;

	public EmvProcessCommand(int workingMode, byte[] params) {
		this.workingMode = workingMode;
		this.params = params;
	}
}
