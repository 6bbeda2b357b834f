package com.newland.me.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 1 }, response = BasicCommand.BasicReply.class)
public class BasicCommand extends AbstractCommand {

    @Reply
    public static class BasicReply extends AbstractResponse {

    }
}
