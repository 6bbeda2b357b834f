package com.newland.me.lcd;

import com.newland.me.command.codec.IntCodec;
import com.newland.me.command.codec.StringConverter;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Field;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 14 }, response = TimedTextRequest.TimedTextReply.class)
public class TimedTextRequest extends AbstractCommand {
    @Field(description = "", index = 0, maxLength = 2048, codec = StringConverter.class)
    private String text;
    @Field(description = "显示字符串时间", index = 1, maxLength = 1, minLength = 1, codec = IntCodec.class)
    private Integer displayTime;

    public TimedTextRequest(String text, int displayTime) {
        this.text = text;
        this.displayTime = displayTime;
    }

    @Reply
    public static class TimedTextReply extends AbstractResponse {
    }
}
