package com.newland.me.command.storage;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.storage.StorageResult;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE405, stores a data item under a name.
 */
@Command(code = {(byte) 0xE4, 0x05}, response = StoreDataCommand.StoreDataResponse.class)
public class StoreDataCommand extends AbstractCommand {
	@Field(name = "name", index = 0, maxLen = 64, codec = StringSerializer.class)
	private String name;

	@Field(name = "data", index = 1, maxLen = 65535, codec = ByteArraySerializer.class)
	private byte[] data;

	public StoreDataCommand(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	@Response
	public static class StoreDataResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = StorageCodecs.StorageResultCodec.class)
		private StorageResult result;

		public StorageResult getResult() {
			return result;
		}
	}
}
