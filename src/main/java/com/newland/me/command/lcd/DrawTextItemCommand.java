package com.newland.me.command.lcd;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.TextItem;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA20C, draws text at a position.
 */
@Command(code = {(byte) 0xA2, 0x0C}, response = DrawTextItemCommand.Response.class)
public class DrawTextItemCommand extends AbstractCommand<DrawTextItemCommand.Response> {
	@Field(name = "x", index = 0, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int x;

	@Field(name = "y", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int y;

	@Field(name = "text", index = 2, maxLen = 2048, codec = StringSerializer.class)
	private String text;

	public DrawTextItemCommand(TextItem item) {
		this.x = item.getX();
		this.y = item.getY();
		this.text = item.getText();
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
