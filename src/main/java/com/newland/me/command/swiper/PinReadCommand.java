package com.newland.me.command.swiper;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.me.swipe.SwipeReadCommand;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwipeKeyConfig;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0xD107, takes the PIN typed for a card number and answers it as a PIN block under
 * the PIN key.
 */
@Command(code = {(byte) 0xD1, 0x07}, response = PinReadCommand.PinReadResponse.class)
public class PinReadCommand extends AbstractCommand<PinReadCommand.PinReadResponse> {
	@Field(name = "cardNo", index = 0, maxLen = 19, codec = StringSerializer.class)
	private String cardNo;

	@Field(name = "accountCrypto", index = 1, maxLen = 64, codec = StringSerializer.class)
	private String accountCrypto;

	@Field(name = "pinKeyIndex", index = 2, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int pinKeyIndex;

	@Field(name = "keyType", index = 3, maxLen = 1, minLen = 1, codec = KeyTypeCodec.class)
	private KeyManageType keyType;

	public PinReadCommand(String cardNo, String accountCrypto, PinKeyInfo pinKeyInfo, SwipeKeyConfig swipeParam) {
		this.cardNo = cardNo;
		this.accountCrypto = accountCrypto;
		this.pinKeyIndex = pinKeyInfo.getKeyIndex();
		this.keyType = swipeParam.getKeyManageType();
	}

	@Response
	public static class PinReadResponse extends AbstractResponse {
		@Field(name = "result", index = 0, maxLen = 1, minLen = 1, codec = SwipeReadCommand.ResultTypeConverter.class)
		private SwipResultType resultType;

		@Field(name = "account", index = 1, maxLen = 19, codec = StringSerializer.class)
		private String account;

		@Field(name = "pinBlock", index = 2, maxLen = 8, codec = ByteArraySerializer.class)
		private byte[] pinBlock;

		@Field(name = "ksn", index = 3, maxLen = 10, codec = ByteArraySerializer.class)
		private byte[] ksn;

		public SwipResultType getResultType() {
			return resultType;
		}

		public String getAccount() {
			return account;
		}

		public byte[] getPinBlock() {
			return pinBlock;
		}

		public byte[] getKsn() {
			return ksn;
		}
	}
}
