package com.newland.me.command.cardreader;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFCardTypeSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.OpenCardReaderResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtypex.command.CancelableCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE901, opens the chosen card readers and waits for a card on any of them; reader
 * lists go as the ordinals of their ModuleType, card types as RFCardTypeSerializer codes them.
 */
@Command(code = {(byte) 0xE9, 0x01}, response = OpenCardReaderCommand.EventResponse.class)
public class OpenCardReaderCommand extends CancelableCommand<OpenCardReaderCommand.EventResponse> {
	@Field(name = "version", index = 0, maxLen = 16, codec = StringSerializer.class)
	private String version;

	@Field(name = "readers", index = 1, maxLen = 16, codec = ByteArraySerializer.class)
	private byte[] readers;

	@Field(name = "rfCardTypes", index = 2, maxLen = 16, codec = ByteArraySerializer.class)
	private byte[] rfCardTypes;

	@Field(name = "typeaFullCardNo", index = 3, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean typeaFullCardNo;

	@Field(name = "speedUp", index = 4, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean speedUp;

	@Field(name = "timeout", index = 5, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public OpenCardReaderCommand(String version, ModuleType[] supportCardTypes, RFCardType[] rfCardTypes,
			boolean typeaFullCardNo, boolean speedUp, int timeout) {
		this.version = version;
		this.readers = new byte[supportCardTypes.length];
		for (int i = 0; i < supportCardTypes.length; i++) {
			this.readers[i] = (byte) supportCardTypes[i].ordinal();
		}
		this.rfCardTypes = new byte[rfCardTypes == null ? 0 : rfCardTypes.length];
		for (int i = 0; i < this.rfCardTypes.length; i++) {
			this.rfCardTypes[i] = (byte) (0x0A + rfCardTypes[i].ordinal());
		}
		this.typeaFullCardNo = typeaFullCardNo;
		this.speedUp = speedUp;
		this.timeout = timeout;
	}

	@Response
	public static class EventResponse extends AbstractResponse {
		@Field(name = "readers", index = 0, maxLen = 16, codec = ByteArraySerializer.class)
		private byte[] readers;

		@Field(name = "rfCardType", index = 1, maxLen = 1, codec = RFCardTypeSerializer.class)
		private RFCardType rfCardType;

		public ModuleType[] getModuleTypes() {
			ModuleType[] types = new ModuleType[readers == null ? 0 : readers.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = ModuleType.values()[readers[i]];
			}
			return types;
		}

		public OpenCardReaderResult getResult() {
			return new OpenCardReaderResult(getModuleTypes(), rfCardType);
		}
	}
}
