/*
 * Asks the display for font metrics with command code 0xA1, 12 and sends no fields. The reply
 * decodes four one-byte integers: the Chinese character width and height, then the other character
 * width and height. It exposes each one or bundles all four into a FontInfo.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.mtype.module.common.lcd.FontInfo;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 12 }, response = FontInfoRequest.FontInfoResponse.class)
public class FontInfoRequest extends AbstractCommand {
    @Response
    public static class FontInfoResponse extends AbstractResponse {
        /**
         * All four metrics are single bytes, decoded in the index order 0 to 3.
         */
        @Field(description = "", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
        private int chineseCharWidth;

        @Field(description = "", index = 1, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
        private int chineseCharHeight;

        @Field(description = "", index = 2, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
        private int charWidth;

        @Field(description = "", index = 3, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
        private int charHeight;

        /**
         * Passes the values in wire order: Chinese width, Chinese height, character width,
         * character height.
         */
        public FontInfo toFontInfo() {
            return new FontInfo(chineseCharWidth, chineseCharHeight, charWidth,
                    charHeight);
        }

        public int getChineseCharWidth() {
            return chineseCharWidth;
        }

        public int getChineseCharHeight() {
            return chineseCharHeight;
        }

        public int getCharWidth() {
            return charWidth;
        }

        public int getCharHeight() {
            return charHeight;
        }
    }
}
