package com.newland.me.command.swiper;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.me.swipe.SwipeReadCommand;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xD106, reads the chosen tracks in the clear, without keys.
 */
@Command(code = {(byte) 0xD1, 0x06}, response = SwipeReadModelCommand.SwipeReadModelResponse.class)
public class SwipeReadModelCommand extends AbstractCommand {
	@Field(name = "trackFlags", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
	private byte trackFlags;

	public SwipeReadModelCommand(SwiperReadModel[] readModels) {
		int flags = 0;
		for (SwiperReadModel model : readModels) {
			flags |= 1 << model.ordinal();
		}
		this.trackFlags = (byte) flags;
	}

	@Response
	public static class SwipeReadModelResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = SwipeReadCommand.ResultTypeConverter.class)
		private SwipResultType rsltType;

		@Field(name = "account", index = 1, maxLen = 10, minLen = 10, codec = SwipeReadCommand.AccountConverter.class)
		private String account;

		@Field(name = "track1", index = 2, maxLen = 256, codec = ByteArraySerializer.class)
		private byte[] firstTrackData;

		@Field(name = "track2", index = 3, maxLen = 256, codec = ByteArraySerializer.class)
		private byte[] secondTrackData;

		@Field(name = "track3", index = 4, maxLen = 256, codec = ByteArraySerializer.class)
		private byte[] thirdTrackData;

		@Field(name = "validDate", index = 5, maxLen = 4, minLen = 4, codec = StringSerializer.class)
		private String validDate;

		@Field(name = "serviceCode", index = 6, maxLen = 3, minLen = 3, codec = StringSerializer.class)
		private String serviceCode;

		@Field(name = "cardSequenceNumber", index = 7, maxLen = 3, codec = StringSerializer.class)
		private String cardSequenceNumber;

		public SwipResultType getResultType() {
			return rsltType;
		}

		public String getAccount() {
			return account;
		}

		public byte[] getFirstTrackData() {
			return firstTrackData;
		}

		public byte[] getSecondTrackData() {
			return secondTrackData;
		}

		public byte[] getThirdTrackData() {
			return thirdTrackData;
		}

		public String getValidDate() {
			return validDate;
		}

		public String getServiceCode() {
			return serviceCode;
		}

		public String getCardSequenceNumber() {
			return cardSequenceNumber;
		}
	}
}
