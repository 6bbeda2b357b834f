package com.newland.me.command.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;

/**
 * Command: 0xA207, shows what was drawn since the last flush.
 */
@Command(code = {(byte) 0xA2, 0x07}, response = FlushCommand.Response.class)
public class FlushCommand extends AbstractCommand<FlushCommand.Response> {
	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
