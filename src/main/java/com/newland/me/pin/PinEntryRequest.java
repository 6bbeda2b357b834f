package com.newland.me.pin;

import com.newland.me.device.codec.AccountInputTypeConverter;
import com.newland.me.device.codec.ByteArrayConverter;
import com.newland.me.device.codec.IntCodec;
import com.newland.me.device.codec.KeyTypeCodec;
import com.newland.me.device.DeviceCommandHandler;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.core.Protocol.CommandDefinition;
import app.device.core.Protocol.CommandHandler;
import app.device.core.Protocol.CommandField;
import app.device.core.Protocol.ResponseDefinition;

/**
 * Command code 26/25. The device reply is decoded into PinEntryResponse.
 */
@CommandDefinition(code = { 26, 25 }, response = PinEntryRequest.PinEntryResponse.class)
public class PinEntryRequest extends PinInputCommandBase
{
    
    // A null or unsupported accountInputType throws DeviceRTException with code -100. For every
    // supported type, inputAccount must be non-null because it is always converted to bytes.
    public PinEntryRequest(PinKeyInfo keyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String inputAccount,
    		byte[] inputPin) {
		super();
		// The key index is sent in both cases. With no key supplied, the key field goes out empty.
		if (keyInfo.hasKey()) {
            this.keyIndex = keyInfo.getKeyIndex();
            this.key = keyInfo.getKey();
		}else {//使用已有密钥
			this.keyIndex = keyInfo.getKeyIndex();
			this.key = new byte[0];
		}
        this.keyManageType = keyManageType;
        this.accountInputType = accountInputType;
		if (accountInputType == AccountInputType.USE_ACCOUNT) {
			this.accountData = inputAccount.getBytes();
		} else if (accountInputType == AccountInputType.USE_ACCT_HASH) {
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

    // The index fixes the field's position in the frame, and lengths count bytes.
    @CommandField(name = "密钥索引", index = 0, maxLength = 1, minLength = 1, codec = IntCodec.class)
    private int keyIndex;

    @CommandField(name = "密钥类型", index = 1, maxLength = 1, minLength = 1, codec = KeyTypeCodec.class)
    private KeyManageType keyManageType;

    @CommandField(name = "主账号指示位", index = 2, maxLength = 1, minLength = 1, codec = AccountInputTypeConverter.class)
    private AccountInputType accountInputType;

    // Up to 20 bytes, e.g. a 40-character hex hash decodes to exactly 20.
    @CommandField(name = "主账号/主账号哈希值", index = 3, maxLength = 20, codec = ByteArrayConverter.class)
    private byte[] accountData;

    @CommandField(name = "密钥", index = 4, maxLength = 24, codec = ByteArrayConverter.class)
    private byte[] key;
    
	@CommandField(name = "输入密码", index = 5, maxLength = 14, codec = ByteArrayConverter.class)
	private byte[] pinData;

    @Override
    public CommandHandler getCommandHandler()
    {
        return new DeviceCommandHandler();
    }

    @ResponseDefinition
    public static class PinEntryResponse extends CommandResponse
    {
        @CommandField(name = "读卡响应状态", index = 0, maxLength = 1, minLength = 1, codec = ByteArrayConverter.class)
        private byte[] readcardstatus;

        /**
         * The reply always carries an 8-byte PIN block and a 10-byte KSN.
         */
        @CommandField(name = "加密后的pinblock", index = 1, maxLength = 8, minLength = 8, codec = ByteArrayConverter.class)
        private byte[] pinblock;

        @CommandField(name = "KSN", index = 2, maxLength = 10, minLength = 10, codec = ByteArrayConverter.class)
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
