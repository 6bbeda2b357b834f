package com.newland.me.command.lcd;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.BitmapItem;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xA20D, draws a one-bit bitmap at a position.
 */
@Command(code = {(byte) 0xA2, 0x0D}, response = DrawBitmapItemCommand.Response.class)
public class DrawBitmapItemCommand extends AbstractCommand<DrawBitmapItemCommand.Response> {
	@Field(name = "x", index = 0, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int x;

	@Field(name = "y", index = 1, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int y;

	@Field(name = "width", index = 2, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int width;

	@Field(name = "height", index = 3, maxLen = 2, minLen = 2, codec = TwoByteIntegerSerializer.class)
	private int height;

	@Field(name = "data", index = 4, maxLen = 2048, codec = ByteArraySerializer.class)
	private byte[] data;

	public DrawBitmapItemCommand(BitmapItem item) {
		this.x = item.getX();
		this.y = item.getY();
		this.width = item.getWidth();
		this.height = item.getHeight();
		this.data = item.getData();
	}

	@Instruction.Response
	public static class Response extends AbstractResponse {
	}
}
