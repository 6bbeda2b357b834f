/*
 * Queries the display with command code 0xA1, 5 and sends no fields. The reply decodes two fixed
 * two-byte integers, x then y. It exposes them as a CursorPosition or as a column and a row.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.TwoByteIntegerSerializer;
import com.newland.mtype.module.common.lcd.CursorPosition;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 5 }, response = CursorRequest.CursorResponse.class)
public class CursorRequest extends AbstractCommand {
    @Response
    public static class CursorResponse extends AbstractResponse {
        @Field(description = "", index = 0, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
        private int x;

        @Field(description = "", index = 1, maxLength = 2, minLength = 2, codec = TwoByteIntegerSerializer.class)
        private int y;

        /**
         * Builds a new CursorPosition on each call from the decoded x and y.
         */
        public CursorPosition toCursor() {
            return new CursorPosition(x, y);

        }

        /**
         * Column maps to x and row to y, so a reply of x=3, y=1 reads as column 3, row 1.
         */
        public int getColumn() {
            return x;
        }

        public int getRow() {
            return y;

        }
    }
}
