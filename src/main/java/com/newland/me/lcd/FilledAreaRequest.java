/*
 * Fills a rectangle on the display with command code 0xA1, 9. The constructor copies the size, the
 * position, the fill type and the colour from a FillParams. It sends four two-byte integers, a
 * one-byte fill type encoded by the nested FilledTypeConverter, and a two-byte colour. The reply
 * carries no fields.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.ColorSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.FillParams;
import com.newland.mtype.module.common.lcd.FilledType;
import com.newland.mtype.module.common.lcd.LcdColor;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import app.device.protocol.codec.EnumCodec;

@Command(code = { (byte) 0xA1, 9 }, response = FilledAreaRequest.FilledAreaReply.class)
public class FilledAreaRequest extends AbstractCommand {

    // Size and position are fixed two-byte integers, sent width, height, x, y.
    @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int width;

    @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int height;

    @Field(description = "", index = 2, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int x;

    @Field(description = "", index = 3, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int y;

    // Encoded by the nested converter below into exactly one byte.
    @Field(description = "", index = 4, maxLength = 1, minLength = 1, codec = FilledTypeConverter.class)
    private FilledType filledType;

    // Two bytes, written by ColorSerializer.
    @Field(description = "", index = 5, maxLength = 2, minLength = 2, codec = ColorSerializer.class)
    private LcdColor color;

    // Position comes from param.getX()/getY() directly, unlike RectDisplayRequest, which reads it
    // from getPosition(). Both param and its size must be non-null.
    public FilledAreaRequest(FillParams param) {
        this.width = param.getSize().getX();
        this.height = param.getSize().getY();
        this.x = param.getX();
        this.y = param.getY();
        this.filledType = param.getFilledType();
        this.color = param.getColor();
    }

    // Codec for the one-byte fill type field; it hands EnumCodec the FilledType class and an empty
    // table of byte codes.
    public static class FilledTypeConverter extends EnumCodec {

        public FilledTypeConverter() {
            super(FilledType.class, new byte[][] {});
        }

    }

    @Response
    public static class FilledAreaReply extends AbstractResponse {
    }
}
