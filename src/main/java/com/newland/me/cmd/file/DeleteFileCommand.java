package com.newland.me.cmd.file;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE704, deletes a file.
 */
@Command(code = {(byte) 0xE7, 0x04}, response = DeleteFileCommand.DeleteResponse.class)
public class DeleteFileCommand extends AbstractCommand<DeleteFileCommand.DeleteResponse> {
	@Field(name = "name", index = 0, maxLen = 4096, codec = StringSerializer.class)
	private String name;

	public DeleteFileCommand(String name) {
		this.name = name;
	}

	@Response
	public static class DeleteResponse extends AbstractResponse {
	}
}
