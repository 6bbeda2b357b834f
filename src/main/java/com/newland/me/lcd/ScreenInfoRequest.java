/*
 * Asks the display for its dimensions and type with command code 0xA1, 6 and sends no fields. The
 * reply decodes a two-byte width, a two-byte height and a one-byte screen type through the nested
 * ScreenTypeConverter. It exposes them separately or as a ScreenInfo.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.ScreenInfo;
import com.newland.mtype.module.common.lcd.ScreenType;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;
import app.device.protocol.codec.EnumCodec;

@Command(code = { (byte) 0xA1, 6 }, response = ScreenInfoRequest.ScreenInfoResponse.class)
public class ScreenInfoRequest extends AbstractCommand {
    @Response
    public static class ScreenInfoResponse extends AbstractResponse {
        /**
         * Width and height are fixed two-byte integers, read before the type byte.
         */
        @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
        private int width;

        @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
        private int height;

        @Field(description = "", index = 2, maxLength = 1, minLength = 1, codec = ScreenTypeConverter.class)
        private ScreenType screenType;

        /**
         * Builds a new ScreenInfo on each call in the order width, height, type.
         */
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

    // Codec for the one-byte screen type field.
    public static class ScreenTypeConverter extends EnumCodec {

        public ScreenTypeConverter() {
            // Supplies two one-byte codes, 0x00 and 0x01; EnumCodec decides which ScreenType
            // constant each one decodes to.
            super(ScreenType.class, new byte[][] { { 0x00 }, { 0x01 } });
        }

    }
}
