/*
 * Draws a rectangle outline or area on the display with command code 0xA1, 8. The constructor
 * copies the size, the position and the colour from a RectParams. It sends four fixed two-byte
 * integers followed by a two-byte colour. The reply carries no fields.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ColorSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.LcdColor;
import com.newland.mtype.module.common.lcd.RectParams;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 8 }, response = RectDisplayRequest.RectDisplayReply.class)
public class RectDisplayRequest extends AbstractCommand {

    // Width, height, x and y are fixed two-byte integers, sent in that index order.
    @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int width;

    @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int height;

    @Field(description = "", index = 2, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int x;

    @Field(description = "", index = 3, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int y;

    // Two bytes, written by ColorSerializer; this command has no fill-type field.
    @Field(description = "", index = 4, maxLength = 2, minLength = 2, codec = ColorSerializer.class)
    private LcdColor color;

    // Position is read through param.getPosition(), so param, its size and its position must all
    // be non-null.
    public RectDisplayRequest(RectParams param) {
        this.width = param.getSize().getX();
        this.height = param.getSize().getY();
        this.x = param.getPosition().getX();
        this.y = param.getPosition().getY();
        this.color = param.getColor();
    }

    @Response
    public static class RectDisplayReply extends AbstractResponse {
    }
}
