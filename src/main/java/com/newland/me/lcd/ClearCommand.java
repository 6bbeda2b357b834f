/*
 * Declares a display command with code bytes 0xA1, 10 that sends no fields; its reply, ClearReply,
 * decodes no fields.
 */
package com.newland.me.lcd;

import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Response;

@Command(code = { (byte) 0xA1, 10 }, response = ClearCommand.ClearReply.class)
public class ClearCommand extends AbstractCommand {

    @Response
    public static class ClearReply extends AbstractResponse {

    }
}
