package com.newland.me.command.lcd;

import com.newland.c.a.serializer.ByteSerializer;
import com.newland.mtype.module.common.lcd.LcdContent;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA20F, shows (0), updates (1) or hides (2) a named content group.
 */
@Command(code = {(byte) 0xA2, 0x0F}, response = DrawContentCommand.Response.class)
public class DrawContentCommand extends AbstractCommand<DrawContentCommand.Response> {
	@Field(name = "content", index = 0, maxLen = 2048, codec = Codecs.ContentCodec.class)
	private LcdContent content;

	@Field(name = "operation", index = 1, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte operation;

	public DrawContentCommand(LcdContent content, byte operation) {
		this.content = content;
		this.operation = operation;
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
