package com.newland.me.lcd;

import android.graphics.Bitmap;

import com.newland.me.command.codec.BitmapConverter;
import com.newland.me.command.codec.ShortIntConverter;
import com.newland.mtype.module.common.lcd.BitmapParams;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 7 }, response = BitmapDisplayRequest.BitmapDisplayReply.class)
public class BitmapDisplayRequest extends AbstractCommand {

    @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
    private int width;

    @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
    private int height;

    @Field(description = "", index = 2, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
    private int x;

    @Field(description = "", index = 3, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
    private int y;

    @Field(description = "", index = 4, maxLength = 1024, codec = BitmapConverter.class)
    private Bitmap bitmap;

    public BitmapDisplayRequest(BitmapParams param) {
        this.width = param.getSize().getX();
        this.height = param.getSize().getY();
        this.x = param.getX();
        this.y = param.getY();
        this.bitmap = param.getBitmap();
    }

    @Reply
    public static class BitmapDisplayReply extends AbstractResponse {
    }
}
