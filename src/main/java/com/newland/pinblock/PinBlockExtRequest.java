/*
 * Builds the extended PIN-block command with code bytes 26 and 22. The constructor copies key,
 * account, length and extra-input arguments into annotated fields, and those fields are written in
 * ascending @Field index order rather than declaration order. The reply is decoded by
 * PinBlockParser into a PinBlockExtResponse holding a read status byte, an 8-byte PIN block and a
 * 10-byte KSN. The account type goes out through the nested AccountInputTypeMapping, one byte per
 * constant.
 */
package com.newland.pinblock;

import com.newland.core.device.PinBlockParser;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.Alignment;
import com.newland.mtypex.protocol.CommandResponse;
import app.device.codec.EnumCodec;

import app.device.Protocol.Command;
import app.device.Protocol.ResponseParser;
import app.device.Protocol.Field;
import app.device.Protocol.Response;

/**
 * PinBlock请求格式（带输入密码最大长度与加密附加输入）
 */
@Command(code = { 26, 22 }, response = PinBlockExtRequest.PinBlockExtResponse.class)
public class PinBlockExtRequest extends PinInputCommandBase {

	@Field(name = "\u5bc6\u94a5\u7d22\u5f15", index = 0, maxLen = 1,minLen=1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "\u5bc6\u94a5\u7c7b\u578b", index = 1, maxLen = 1,minLen=1, codec = KeyTypeCodec.class)
	private KeyManageType keyType;

	@Field(name = "\u4e3b\u8d26\u53f7\u6307\u793a\u4f4d", index = 2, maxLen = 1,minLen=1, codec = AccountInputTypeMapping.class)
	private AccountInputType accountInputType;

	// minLen and maxLen are both 20, so this slot has a fixed width. Shorter data is aligned right
	// and filled with the padding value 70; for example, a 16-byte account leaves 4 fill bytes.
	@Field(name = "\u4e3b\u8d26\u53f7/\u4e3b\u8d26\u53f7\u54c8\u5e0c\u503c", index = 3, maxLen = 20, padding = 70, minLen = 20, align = Alignment.RIGHT, codec = ByteArraySerializer.class)
	private byte[] accountData;

	// Sent after the key at index 4, not straight after accountData, because wire order follows
	// index rather than declaration order.
	@Field(name = "\u8f93\u5165\u5bc6\u7801\u7684\u6700\u5927\u957f\u5ea6", index = 5, maxLen = 1,minLen=1, codec = IntegerSerializer.class)
	private int maxPinLength;

	// This is a fixed 10-byte, right-aligned field at index 6, between maxPinLength and pinData.
	@Field(name = "\u52a0\u5bc6\u9644\u52a0\u8f93\u5165", index = 6, maxLen = 10,minLen=10,align=Alignment.RIGHT, codec = ByteArraySerializer.class)
	private byte[] encryptExtra; // 加密附加输入

	// Declared late but written at index 4, directly after accountData. With no minLen it may be
	// empty, and the constructor relies on that when only a key index is given.
	@Field(name = "\u5bc6\u94a5", index = 4, maxLen = 24, codec = ByteArraySerializer.class)
	private byte[] key;

	@Field(name = "\u8f93\u5165\u5bc6\u7801", index = 7, maxLen = 14, codec = ByteArraySerializer.class)
	private byte[] pinData;

	public PinBlockExtRequest(PinKeyInfo pinKeyInfo, KeyManageType keyType,
							  AccountInputType accountInputType, String accountData, byte[] encryptAccount,
							  int maxPinLength, byte[] encryptExtra, byte[] pinData) {
		// 初始化密钥信息
		super();

		// keyIndex is set the same way in both branches; only the key bytes differ. The empty
		// array keeps the variable-length key field present but zero-length.
		if (pinKeyInfo.hasKeyData()) { // 携带密钥数据
			this.keyIndex = pinKeyInfo.getIndex();
			this.key = pinKeyInfo.getKeyData();
		} else { // 仅使用密钥索引
			this.keyIndex = pinKeyInfo.getIndex();
			this.key = new byte[0];
		}
		this.keyType = keyType;
		this.accountInputType = accountInputType;
		
		// A null or unlisted account type matches none of the five comparisons and reaches the
		// exception with code -100. A null accountData throws on dereference for every accepted
		// type.
		if (accountInputType == AccountInputType.USE_ACCOUNT) {	//主账号
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.USE_ACCT_HASH) {	//账号哈希值
			// The hash type is the only one converted with ByteUtils.hexToBytes. The others take
			// String.getBytes(), whose result depends on the platform default charset.
			this.accountData =ByteUtils.hexToBytes(accountData);
		} else if (accountInputType == AccountInputType.UNUSE_ACCOUNT) {	// 不使用主账号
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.THREE_DIMENSIONS) {	// 三维控件
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.PINBLOCK) {	//pinblock
			this.accountData = accountData.getBytes();
		} else {
			throw new DeviceRTException(-100, "not support account input " +
					"type!");
		}
		this.maxPinLength = maxPinLength;
		// encryptExtra and pinData are stored by reference with no length check here. Their
		// annotations declare 10 bytes and at most 14 bytes.
		this.encryptExtra = encryptExtra;
		
		this.pinData = pinData;
	}

	// Gives the enum codec six one-byte codes, 0x00 through 0x05, one per listed position.
	// PinBlockRequest uses AccountIndicatorCodec for the same field instead.
	public static class AccountInputTypeMapping extends EnumCodec {

		public AccountInputTypeMapping() {
			super(AccountInputType.class, new byte[][] { new byte[] { 0x00 }, new byte[] { 0x01 }, new byte[] { 0x02 }, new byte[] { 0x03 }, new byte[] { 0x04 }, new byte[] { 0x05 } });
		}

		
	}

	@Response
	public static class PinBlockExtResponse extends CommandResponse {

		/**
		 * All three reply fields are fixed length (1, 8 and 10 bytes) and are read in index order.
		 */
		@Field(name = "\u8bfb\u5361\u54cd\u5e94\u72b6\u6001", index = 0, maxLen = 1,minLen=1, codec = ByteArraySerializer.class)
		private byte[] readcardstatus;

		@Field(name = "\u52a0\u5bc6\u540e\u7684pinblock", index = 1, maxLen = 8,minLen=8, codec = ByteArraySerializer.class)
		private byte[] pinblock;

		@Field(name = "KSN", index = 2, maxLen = 10,minLen=10, codec = ByteArraySerializer.class)
		private byte[] ksn;

		public byte[] getReadCardStatus() {
			return readcardstatus;
		}

		public byte[] getPinBlock() {
			return pinblock;
		}

		public byte[] getKsn() {
			return ksn;
		}

	}

	// Each call returns a new PinBlockParser, which decodes the device reply for this command.
	@Override
	public ResponseParser getResponseParser() {
		return new PinBlockParser();
	}
}
