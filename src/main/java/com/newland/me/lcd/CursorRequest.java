package com.newland.me.lcd;

import com.newland.me.command.codec.ShortIntConverter;
import com.newland.mtype.module.common.lcd.CursorPosition;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 5 }, response = CursorRequest.CursorResponse.class)
public class CursorRequest extends AbstractCommand {
    @Reply
    public static class CursorResponse extends AbstractResponse {
        @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
        private int x;

        @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
        private int y;

        public CursorPosition toCursor() {
            return new CursorPosition(x, y);

        }

        public int getColumn() {
            return x;
        }

        public int getRow() {
            return y;

        }
    }
}
