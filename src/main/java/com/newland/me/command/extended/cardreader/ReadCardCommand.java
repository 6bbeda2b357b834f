package com.newland.me.command.extended.cardreader;

import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.RFCardTypeSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.OpenCardReaderResult;
import com.newland.mtype.module.common.cardreader.ReadCardResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.command.CancelableCommand;
import com.newland.mtypex.response.AbstractAlternateResponse;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xE903, waits for a card on the chosen readers and reads it: the first answer tells
 * which readers found a card, a later one (status "01") carries the card's data. The read models
 * go as track flags (bit n for track n + 1).
 */
@Command(code = {(byte) 0xE9, 0x03}, response = ReadCardCommand.EventResponse.class,
		alternateResponse = ReadCardCommand.DataResponse.class)
public class ReadCardCommand extends CancelableCommand<ReadCardCommand.EventResponse> {
	@Field(name = "version", index = 0, maxLen = 16, codec = StringSerializer.class)
	private String version;

	@Field(name = "readers", index = 1, maxLen = 16, codec = ByteArraySerializer.class)
	private byte[] readers;

	@Field(name = "highSpeed", index = 2, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean highSpeed;

	@Field(name = "encryptTrack1", index = 3, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean encryptTrack1;

	@Field(name = "trackFlags", index = 4, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte trackFlags;

	@Field(name = "timeout", index = 5, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public ReadCardCommand(String version, ModuleType[] supportCardTypes, boolean highSpeed, boolean encryptTrack1,
			int timeout) {
		this.version = version;
		this.readers = new byte[supportCardTypes.length];
		for (int i = 0; i < supportCardTypes.length; i++) {
			this.readers[i] = (byte) supportCardTypes[i].ordinal();
		}
		this.highSpeed = highSpeed;
		this.encryptTrack1 = encryptTrack1;
		this.trackFlags = 0x07;
		this.timeout = timeout;
	}

	public ReadCardCommand(String version, ModuleType[] supportCardTypes, boolean highSpeed, SwiperReadModel[] readModels,
			int timeout) {
		this(version, supportCardTypes, highSpeed, false, timeout);
		int flags = 0;
		for (SwiperReadModel model : readModels) {
			flags |= 1 << model.ordinal();
		}
		this.trackFlags = (byte) flags;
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

	@Response
	public static class DataResponse extends AbstractAlternateResponse {
		@Field(name = "reader", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int reader;

		@Field(name = "account", index = 1, maxLen = 19, codec = StringSerializer.class)
		private String account;

		@Field(name = "data", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] data;

		public ReadCardResult getResult() {
			return new ReadCardResult(ModuleType.values()[reader], account, data);
		}
	}
}
