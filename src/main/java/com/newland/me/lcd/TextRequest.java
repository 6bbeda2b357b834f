/*
 * Sends a string to the display with command code 0xA1, 14. The reply carries no fields.
 */
package com.newland.me.lcd;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 14 }, response = TextRequest.TextReply.class)
public class TextRequest extends AbstractCommand {
    // Variable-length text of up to 2048, with no minimum set.
    @Field(description = "", index = 0, maxLength = 2048, codec = StringSerializer.class)
    private String text;

    public TextRequest(String text) {
        this.text = text;
    }

    @Response
    public static class TextReply extends AbstractResponse {
    }
}
