/*
 * Sends display text with command code 0xA1, 14, the same code as TextRequest, but adds a one-byte
 * display time after the text. The reply carries no fields.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 14 }, response = TimedTextRequest.TimedTextReply.class)
public class TimedTextRequest extends AbstractCommand {
    @Field(description = "", index = 0, maxLength = 2048, codec = StringSerializer.class)
    private String text;
    // Declared as Integer; the constructor boxes its int argument, and the field takes exactly one
    // byte.
    @Field(description = "显示字符串时间", index = 1, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
    private Integer displayTime;

    // Values are stored as given, with no range check against the one-byte field.
    public TimedTextRequest(String text, int displayTime) {
        this.text = text;
        this.displayTime = displayTime;
    }

    @Response
    public static class TimedTextReply extends AbstractResponse {
    }
}
