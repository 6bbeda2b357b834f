package com.newland.me.command.storage;

import com.newland.c.a.serializer.FourByteIntegerSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE401, creates a file on the device with its type, size and permissions.
 */
@Command(code = {(byte) 0xE4, 0x01}, response = ConfigureStorageCommand.ConfigureStorageResponse.class)
public class ConfigureStorageCommand extends AbstractCommand {
	@Field(name = "fileName", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String fileName;

	@Field(name = "objLen", index = 1, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int objLen;

	@Field(name = "fileType", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int fileType;

	@Field(name = "fileSize", index = 3, maxLen = 4, minLen = 4, codec = FourByteIntegerSerializer.class)
	private int fileSize;

	@Field(name = "readPermission", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int readPermission;

	@Field(name = "writePermission", index = 5, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int writePermission;

	public ConfigureStorageCommand(String fileName, int objLen, int fileType, int fileSize, int readPermission,
			int writePermission) {
		this.fileName = fileName;
		this.objLen = objLen;
		this.fileType = fileType;
		this.fileSize = fileSize;
		this.readPermission = readPermission;
		this.writePermission = writePermission;
	}

	@Response
	public static class ConfigureStorageResponse extends AbstractResponse {
	}
}
