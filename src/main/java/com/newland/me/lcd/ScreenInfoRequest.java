package com.newland.me.lcd;

import com.newland.me.command.codec.ShortIntConverter;
import com.newland.mtype.module.common.lcd.ScreenInfo;
import com.newland.mtype.module.common.lcd.ScreenType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;
import app.device.protocol.codec.EnumCodec;

@Command(code = { (byte) 0xA1, 6 }, response = ScreenInfoRequest.ScreenInfoResponse.class)
public class ScreenInfoRequest extends AbstractCommand {
    @Reply
    public static class ScreenInfoResponse extends AbstractResponse {
        @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
        private int width;

        @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = ShortIntConverter.class)
        private int height;

        @Field(description = "", index = 2, maxLength = 1, minLength = 1, codec = ScreenTypeConverter.class)
        private ScreenType screenType;

        public ScreenInfo toScreen() {
            return new ScreenInfo(width, height, screenType);
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public ScreenType getScreenType() {
            return screenType;
        }
    }

    public static class ScreenTypeConverter extends EnumCodec {

        public ScreenTypeConverter() {
            super(ScreenType.class, new byte[][] { { 0x00 }, { 0x01 } });
        }

    }
}
