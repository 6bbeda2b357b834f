package com.newland.me.lcd;

import com.newland.me.command.codec.StringConverter;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 14 }, response = TextRequest.TextReply.class)
public class TextRequest extends AbstractCommand {
    @Field(description = "", index = 0, maxLength = 2048, codec = StringConverter.class)
    private String text;

    public TextRequest(String text) {
        this.text = text;
    }

    @Reply
    public static class TextReply extends AbstractResponse {
    }
}
