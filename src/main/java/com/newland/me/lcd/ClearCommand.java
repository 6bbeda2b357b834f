package com.newland.me.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import app.device.protocol.Message.Command;
import app.device.protocol.Message.Reply;

@Command(code = { (byte) 0xA1, 10 }, response = ClearCommand.ClearReply.class)
public class ClearCommand extends AbstractCommand {

    @Reply
    public static class ClearReply extends AbstractResponse {

    }
}
