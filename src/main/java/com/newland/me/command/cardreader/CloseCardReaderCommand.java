package com.newland.me.command.cardreader;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE902, closes the card readers opened together.
 */
@Command(code = {(byte) 0xE9, 0x02}, response = CloseCardReaderCommand.CloseResponse.class)
public class CloseCardReaderCommand extends AbstractCommand<CloseCardReaderCommand.CloseResponse> {
	@Response
	public static class CloseResponse extends AbstractResponse {
	}
}
