package com.newland.me.command.pinpad;

import com.newland.c.a.serializer.AccountIndicatorCodec;
import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.response.AbstractAlternateResponse;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;

/**
 * Command: 0xE808, takes a PIN on the external PIN pad and answers the encrypted PIN block
 * (return code 0x06 when the user cancels).
 */
@Command(code = {(byte) 0xE8, 0x08}, response = PinInputCommand.ResultResponse.class, alternateResponse = PinInputCommand.NotifyResponse.class)
public class PinInputCommand extends PinInputCommandBase {
	@Field(name = "keyIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "keyManageType", index = 1, maxLen = 1, minLen = 1, codec = KeyTypeCodec.class)
	private KeyManageType keyManageType;

	@Field(name = "accountInputType", index = 2, maxLen = 1, minLen = 1, codec = AccountIndicatorCodec.class)
	private AccountInputType accountInputType;

	@Field(name = "account", index = 3, maxLen = 1024, codec = StringSerializer.class)
	private String account;

	@Field(name = "maxPinLength", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int maxPinLength;

	@Field(name = "cardData", index = 5, maxLen = 1024, codec = ByteArraySerializer.class)
	private byte[] cardData;

	@Field(name = "scrambled", index = 6, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean scrambled;

	@Field(name = "timeout", index = 7, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	@Field(name = "cardKeyIndex", index = 8, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int cardKeyIndex;

	public PinInputCommand(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String account,
			int maxPinLength, byte[] cardData, boolean scrambled, int timeout, int cardKeyIndex) {
		this.keyIndex = pinKeyInfo.getKeyIndex();
		this.keyManageType = keyManageType;
		this.accountInputType = accountInputType;
		this.account = account;
		this.maxPinLength = maxPinLength;
		this.cardData = cardData;
		this.scrambled = scrambled;
		this.timeout = timeout;
		this.cardKeyIndex = cardKeyIndex;
	}

	/** A key step the PIN pad reports while the PIN is typed: 0x0D Enter, 0x0A Backspace. */
	@Instruction.Response
	public static class NotifyResponse extends AbstractAlternateResponse {
		@Field(name = "notifyType", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int notifyType;

		public int getNotifyType() {
			return notifyType;
		}
	}

	@Instruction.Response
	public static class ResultResponse extends AbstractResponse {
		@Field(name = "returnCode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int returnCode;

		@Field(name = "inputLength", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int inputLength;

		@Field(name = "pinBlock", index = 2, maxLen = 1024, codec = ByteArraySerializer.class)
		private byte[] pinBlock;

		public int getReturnCode() {
			return returnCode;
		}

		public int getInputLength() {
			return inputLength;
		}

		public byte[] getPinBlock() {
			return pinBlock;
		}
	}
}
