package com.newland.me.cmd.file;

import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE703, renames a file.
 */
@Command(code = {(byte) 0xE7, 0x03}, response = RenameFileCommand.RenameResponse.class)
public class RenameFileCommand extends AbstractCommand<RenameFileCommand.RenameResponse> {
	@Field(name = "name", index = 0, maxLen = 4096, codec = StringSerializer.class)
	private String name;

	@Field(name = "newName", index = 1, maxLen = 4096, codec = StringSerializer.class)
	private String newName;

	public RenameFileCommand(String name, String newName) {
		this.name = name;
		this.newName = newName;
	}

	@Response
	public static class RenameResponse extends AbstractResponse {
	}
}
