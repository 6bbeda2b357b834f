package com.newland.me.command.rfcard;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE50E, checks that the contactless reader answers.
 */
@Command(code = {(byte) 0xE5, 0x0E}, response = RfCardPingCommand.RfCardPingResponse.class)
public class RfCardPingCommand extends AbstractCommand {
	@Response
	public static class RfCardPingResponse extends AbstractResponse {
	}
}
