/*
 * Draws a bitmap on the display with command code 0xA1, 7. The constructor copies the size, the
 * position and the bitmap from a BitmapParams into wire fields. These are four fixed two-byte
 * integers followed by the image encoded by BitmapSerializer. The reply carries no fields.
 */
package com.newland.me.lcd;

import android.graphics.Bitmap;

import com.newland.c.a.serializer.BitmapSerializer;
import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.BitmapParams;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 7 }, response = BitmapDisplayRequest.BitmapDisplayReply.class)
public class BitmapDisplayRequest extends AbstractCommand {

    // Width, height, x and y are all fixed two-byte integers, sent in that index order.
    @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int width;

    @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int height;

    @Field(description = "", index = 2, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int x;

    @Field(description = "", index = 3, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
    private int y;

    // Encoded by BitmapSerializer with a 1024 maximum and no minimum.
    @Field(description = "", index = 4, maxLength = 1024, codec = BitmapSerializer.class)
    private Bitmap bitmap;

    // Reads param.getSize() twice, so param and its size must be non-null. Size X becomes the
    // width and size Y the height, while x and y come straight from the params.
    public BitmapDisplayRequest(BitmapParams param) {
        this.width = param.getSize().getX();
        this.height = param.getSize().getY();
        this.x = param.getX();
        this.y = param.getY();
        this.bitmap = param.getBitmap();
    }

    @Response
    public static class BitmapDisplayReply extends AbstractResponse {
    }
}
