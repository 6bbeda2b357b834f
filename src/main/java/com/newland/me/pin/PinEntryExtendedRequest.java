/*
 * Builds the extended PIN-entry device command, with command code {26, 22}, from key, account and
 * PIN-limit settings, and declares the reply it expects. The constructor turns the caller's values
 * into eight annotated fields, indexed 0 to 7, and each annotation gives its codec and length
 * bounds. The reply holds a read-card status, an 8-byte encrypted PIN block and a 10-byte KSN,
 * each read back through a getter.
 */
package com.newland.me.pin;

import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.me.device.DeviceCommandHandler;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.protocol.Alignment;
import com.newland.mtypex.response.AbstractResponse;
import com.newland.mtypex.command.PinInputCommandBase;

import app.device.protocol.codec.EnumCodec;
import protocol.instruction.model.Instruction.Command;
import protocol.instruction.model.Instruction.CommandHandler;
import protocol.instruction.model.Instruction.Field;
import protocol.instruction.model.Instruction.Response;

/**
 * The annotation ties this request to the nested response class, so the reply to this command code
 * is decoded into PinEntryExtendedResponse.
 */
@Command(code = { 26, 22 }, response = PinEntryExtendedRequest.PinEntryExtendedResponse.class)
public class PinEntryExtendedRequest extends PinInputCommandBase
{

    // A null keyType or pan fails with a NullPointerException before any field is used. An
    // AccountInputType outside the five handled cases, null included, throws DeviceRTException
    // with code -100. The arrays passed in are stored by reference, not copied.
    public PinEntryExtendedRequest(PinKeyInfo keyType, KeyManageType keyManageType,
                                   AccountInputType accountInputType, String pan, byte[] panLenLimit,
                                   int maxPINLen, byte[] encryAddInput, byte[] pinLimits)
    {
		super();
		// Both branches take the key index. When there is no PIN data, key becomes an empty array
		// rather than null, so field 4 can still be encoded.
		if (keyType.hasPinData()) {
            this.keyIndex = keyType.getKeyIndex();
            this.key = keyType.getPinData();
		}else {//使用已有密钥
			this.keyIndex = keyType.getKeyIndex();
			this.key = new byte[0];
		}
        this.keyManageType = keyManageType;
        this.accountInputType = accountInputType;
		if (accountInputType == AccountInputType.USE_ACCOUNT) {
			this.accountData = pan.getBytes();
		} else if (accountInputType == AccountInputType.USE_ACCT_HASH) {
			// The hash form arrives as hex text, so "1A2B" becomes the two bytes 0x1A 0x2B. The
			// other forms take the string's bytes in the platform default charset.
			this.accountData = ByteUtils.hexToBytes(pan);
		} else if (accountInputType == AccountInputType.UNUSE_ACCOUNT) {
			this.accountData = pan.getBytes();
		} else if (accountInputType == AccountInputType.THREE_DIMENSIONS) {
			this.accountData = pan.getBytes();
		} else if (accountInputType == AccountInputType.PINBLOCK) {
			this.accountData = pan.getBytes();
		} else {
			throw new DeviceRTException(-100, "not support account input type!");
		}
		this.maxPinLength = maxPINLen;
		this.encryptAppendInput = encryAddInput;
		// These limits go into field 7, which allows up to 14 bytes.
		this.pinInput = pinLimits;
    }
    
    @Field(name = "密钥索引", index = 0, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
    private int keyIndex;

    @Field(name = "密钥类型", index = 1, maxLength = 1, minLength = 1, codec = KeyTypeCodec.class)
    private KeyManageType keyManageType;

    @Field(name = "主账号指示位", index = 2, maxLength = 1, minLength = 1, codec = AccountInputTypeMapping.class)
    private AccountInputType accountInputType;

    // The minimum and maximum are both 20, so this field always takes 20 bytes. Shorter account
    // data is right-aligned and filled with the configured padding.
    @Field(name = "主账号/主账号哈希值", index = 3, maxLength = 20, codec = ByteArraySerializer.class, minLength = 20, padding = 70, align = Alignment.RIGHT)
    private byte[] accountData;

    // Holds between 0 and 24 bytes. It is empty when the existing key is used.
    @Field(name = "密钥", index = 4, maxLength = 24, codec = ByteArraySerializer.class)
    private byte[] key;

    @Field(name = "输入密码的最大长度", index = 5, maxLength = 1, minLength = 1, codec = IntegerSerializer.class)
    private int maxPinLength;

	// Fixed at 10 bytes and right-aligned, like the account field.
	@Field(name = "加密附加输入", index = 6, maxLength = 10, minLength = 10, align = Alignment.RIGHT, codec = ByteArraySerializer.class)
	private byte[] encryptAppendInput;

    
	@Field(name = "输入密码", index = 7, maxLength = 14, codec = ByteArraySerializer.class)
	private byte[] pinInput;

    @Override
    public CommandHandler getCommandHandler()
    {
        // Each call returns a new handler instance.
        return new DeviceCommandHandler();
    }

    @Response
    public static class PinEntryExtendedResponse extends AbstractResponse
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

    // Maps each AccountInputType constant, in declaration order, to a one-byte value.
    public static class AccountInputTypeMapping extends EnumCodec
    {
        public AccountInputTypeMapping(){
            super(AccountInputType.class, new byte[][]{{0},{1},{2},{3},{4},{5}});
        }
    }
}
