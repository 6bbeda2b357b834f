package com.newland.me.command.pin;

import com.newland.c.a.serializer.AccountIndicatorCodec;
import com.newland.c.a.serializer.BooleanSerializer;
import com.newland.c.a.serializer.ByteSerializer;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.c.a.serializer.StringSerializer;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * Command: 0x1A08, takes a PIN typed on the terminal and returns it as an encrypted PIN
 * block.
 */
@Command(code = {0x1A, 0x08}, response = PinInputRequest.PinInputResult.class)
public class PinInputRequest extends PinInputCommandBase {
	@Field(name = "keyIndex", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "keyManageType", index = 1, maxLen = 1, minLen = 1, codec = KeyTypeCodec.class)
	private KeyManageType keyManageType;

	@Field(name = "accountInputType", index = 2, maxLen = 1, minLen = 1, codec = AccountIndicatorCodec.class)
	private AccountInputType accountInputType;

	@Field(name = "account", index = 3, maxLen = 64, codec = StringSerializer.class)
	private String account;

	@Field(name = "keyType", index = 4, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int keyType;

	@Field(name = "pinMessage", index = 5, maxLen = 512, codec = ByteArraySerializer.class)
	private byte[] pinMessage;

	@Field(name = "zeroKey", index = 6, maxLen = 1, minLen = 1, codec = BooleanSerializer.class)
	private boolean zeroKey;

	@Field(name = "hint", index = 7, maxLen = 64, codec = StringSerializer.class)
	private String hint;

	@Field(name = "timeout", index = 8, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
	private int timeout;

	public PinInputRequest(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String account, int keyType, byte[] pinMessage, boolean zeroKey, String hint, int timeout) {
		this.keyIndex = pinKeyInfo.getKeyIndex();
		this.keyManageType = keyManageType;
		this.accountInputType = accountInputType;
		this.account = account;
		this.keyType = keyType;
		this.pinMessage = pinMessage;
		this.zeroKey = zeroKey;
		this.hint = hint;
		this.timeout = timeout;
	}

	/** A key step the terminal reports while the PIN is typed. */
	@Response
	public static class PinInputNotification extends AbstractResponse {
		@Field(name = "keyCode", index = 0, maxLen = 1, minLen = 1, codec = ByteSerializer.class)
		private byte keyCode;

		public byte getKeyCode() {
			return keyCode;
		}
	}

	@Response
	public static class PinInputResult extends AbstractResponse {
		@Field(name = "returnCode", index = 0, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int returnCode;

		@Field(name = "inputLength", index = 1, maxLen = 1, minLen = 1, codec = IntegerSerializer.class)
		private int inputLength;

		@Field(name = "pinBlock", index = 2, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] pinBlock;

		@Field(name = "ksn", index = 3, maxLen = 512, codec = ByteArraySerializer.class)
		private byte[] ksn;

		public int getReturnCode() {
			return returnCode;
		}

		public int getInputLength() {
			return inputLength;
		}

		public byte[] getPinBlock() {
			return pinBlock;
		}

		public byte[] getKsn() {
			return ksn;
		}
	}
}
