/*
 * Declares a display command with code bytes 0xA1, 1 that sends no fields; its reply, BasicReply,
 * decodes no fields.
 */
package com.newland.me.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 1 }, response = BasicCommand.BasicReply.class)
public class BasicCommand extends AbstractCommand {

    @Response
    public static class BasicReply extends AbstractResponse {

    }
}
