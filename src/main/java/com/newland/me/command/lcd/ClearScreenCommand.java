package com.newland.me.command.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;

/**
 * Command: 0xA201, clears the screen.
 */
@Command(code = {(byte) 0xA2, 0x01}, response = ClearScreenCommand.Response.class)
public class ClearScreenCommand extends AbstractCommand<ClearScreenCommand.Response> {
	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
