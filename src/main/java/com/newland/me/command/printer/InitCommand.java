package com.newland.me.command.printer;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE101, resets the printer's settings.
 */
@Command(code = {(byte) 0xE1, 0x01}, response = InitCommand.InitResponse.class)
public class InitCommand extends AbstractCommand {

	@Response
	public static class InitResponse extends AbstractResponse {
	}
}
