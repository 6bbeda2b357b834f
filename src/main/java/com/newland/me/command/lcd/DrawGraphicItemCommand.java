package com.newland.me.command.lcd;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.GraphicItem;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA20E, draws a rectangle at a position.
 */
@Command(code = {(byte) 0xA2, 0x0E}, response = DrawGraphicItemCommand.Response.class)
public class DrawGraphicItemCommand extends AbstractCommand<DrawGraphicItemCommand.Response> {
	@Field(name = "x", index = 0, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int x;

	@Field(name = "y", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int y;

	@Field(name = "width", index = 2, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int width;

	@Field(name = "height", index = 3, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int height;

	@Field(name = "filled", index = 4, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean filled;

	public DrawGraphicItemCommand(GraphicItem item) {
		this.x = item.getX();
		this.y = item.getY();
		this.width = item.getWidth();
		this.height = item.getHeight();
		this.filled = item.isFilled();
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
