package com.newland.me.command.lcd;

import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA206, sets whether drawing shows at once or at the next flush.
 */
@Command(code = {(byte) 0xA2, 0x06}, response = SetFlushTypeCommand.Response.class)
public class SetFlushTypeCommand extends AbstractCommand<SetFlushTypeCommand.Response> {
	@Field(name = "type", index = 0, maxLen = 1, minLen = 1, codec = Codecs.FlushTypeCodec.class)
	private FlushType type;

	public SetFlushTypeCommand(FlushType type) {
		this.type = type;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
