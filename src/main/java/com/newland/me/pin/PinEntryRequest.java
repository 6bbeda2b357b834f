/*
 * Builds the basic PIN-entry device command, with command code {26, 25}. Its constructor fills six
 * annotated fields, indexed 0 to 5: key index, key type, account indicator, account data, key
 * bytes and PIN data. The reply is decoded into PinEntryResponse, which holds a 1-byte read-card
 * status, an 8-byte encrypted PIN block and a 10-byte KSN.
 */
package com.newland.me.pin;

import com.newland.c.a.serializer.AccountIndicatorCodec;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.me.device.DeviceCommandHandler;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.response.AbstractResponse;

import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.CommandHandler;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

@Command(code = { 26, 25 }, response = PinEntryRequest.PinEntryResponse.class)
public class PinEntryRequest extends PinInputCommandBase
{
    
    // A null keyInfo or inputAccount causes a NullPointerException. An account type outside the
    // five handled ones, null included, throws DeviceRTException with code -100. The inputPin
    // array is stored as given, not copied.
    public PinEntryRequest(PinKeyInfo keyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String inputAccount,
    		byte[] inputPin) {
		super();
		// The key index is always taken from keyInfo. The key bytes fall back to an empty array
		// when keyInfo carries no PIN data.
		if (keyInfo.hasPinData()) {
            this.keyIndex = keyInfo.getKeyIndex();
            this.key = keyInfo.getPinData();
		}else {//使用已有密钥
			this.keyIndex = keyInfo.getKeyIndex();
			this.key = new byte[0];
		}
        this.keyManageType = keyManageType;
        this.accountInputType = accountInputType;
		if (accountInputType == AccountInputType.USE_ACCOUNT) {
			this.accountData = inputAccount.getBytes();
		} else if (accountInputType == AccountInputType.USE_ACCT_HASH) {
			// The hash is given as hex text and decoded to bytes, so "0AFF" becomes 0x0A 0xFF.
			// Every other accepted type uses the string's default-charset bytes.
			this.accountData = ByteUtils.hexToBytes(inputAccount);
		} else if (accountInputType == AccountInputType.UNUSE_ACCOUNT) {
			this.accountData = inputAccount.getBytes();
		} else if (accountInputType == AccountInputType.THREE_DIMENSIONS) {
			this.accountData = inputAccount.getBytes();
		} else if (accountInputType == AccountInputType.PINBLOCK) {
			this.accountData = inputAccount.getBytes();
		} else {
			throw new DeviceRTException(-100, "not support account input type!");
		}
		this.pinData = inputPin;
	}

    @Field(name = "密钥索引", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
    private int keyIndex;

    @Field(name = "密钥类型", index = 1, maxLength = 1, minLength = 1, codec = KeyTypeCodec.class)
    private KeyManageType keyManageType;

    // Unlike the extended request, this field is encoded with AccountIndicatorCodec.
    @Field(name = "主账号指示位", index = 2, maxLength = 1, minLength = 1, codec = AccountIndicatorCodec.class)
    private AccountInputType accountInputType;

    // No minimum length is set, so the account data is sent at its own length, up to 20 bytes,
    // with no fixed-width padding.
    @Field(name = "主账号/主账号哈希值", index = 3, maxLength = 20, codec = ByteArraySerializer.class)
    private byte[] accountData;

    @Field(name = "密钥", index = 4, maxLength = 24, codec = ByteArraySerializer.class)
    private byte[] key;
    
	// Holds up to 14 bytes. It comes last because this command has no maximum-length field and no
	// appended-input field.
	@Field(name = "输入密码", index = 5, maxLength = 14, codec = ByteArraySerializer.class)
	private byte[] pinData;

    @Override
    public CommandHandler getCommandHandler()
    {
        // A new handler is created on each call.
        return new DeviceCommandHandler();
    }

    @Response
    public static class PinEntryResponse extends AbstractResponse
    {
        @Field(name = "读卡响应状态", index = 0, maxLength = 1, minLength = 1, codec = ByteArraySerializer.class)
        private byte[] readcardstatus;

        @Field(name = "加密后的pinblock", index = 1, maxLength = 8, minLength = 8, codec = ByteArraySerializer.class)
        private byte[] pinblock;

        @Field(name = "KSN", index = 2, maxLength = 10, minLength = 10, codec = ByteArraySerializer.class)
        private byte[] ksn;

        public byte[] getReadCardStatus()
        {
            return readcardstatus;
        }

        public byte[] getPinblock()
        {
            return pinblock;
        }

        public byte[] getKsn()
        {
            return ksn;
        }

    }
}
