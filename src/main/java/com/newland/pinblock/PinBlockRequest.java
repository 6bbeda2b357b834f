/*
 * Builds the basic PIN-block command with code bytes 26 and 25 from a key, an account value and
 * PIN data. The constructor fills the annotated fields, which are written in @Field index order;
 * here that order matches declaration order. Unlike PinBlockExtRequest, it sends no maximum PIN
 * length or extra encryption input, encodes the account type with AccountIndicatorCodec, and lets
 * accountData vary in length. Replies go through PinBlockParser into PinBlockResponse.
 */
package com.newland.pinblock;

import com.newland.core.device.PinBlockParser;
import com.newland.c.a.serializer.AccountIndicatorCodec;
import com.newland.c.a.serializer.ByteArraySerializer;
import com.newland.c.a.serializer.IntegerSerializer;
import com.newland.c.a.serializer.KeyTypeCodec;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.util.ByteUtils;
import com.newland.mtypex.command.PinInputCommandBase;
import com.newland.mtypex.protocol.CommandResponse;

import app.device.Protocol.Command;
import app.device.Protocol.ResponseParser;
import app.device.Protocol.Field;
import app.device.Protocol.Response;

/**
 * PinBlock请求格式
 */
@Command(code = { 26, 25 }, response = PinBlockRequest.PinBlockResponse.class)
public class PinBlockRequest extends PinInputCommandBase {

	@Field(name = "\u5bc6\u94a5\u7d22\u5f15", index = 0, maxLen = 1,minLen=1, codec = IntegerSerializer.class)
	private int keyIndex;

	@Field(name = "\u5bc6\u94a5\u7c7b\u578b", index = 1, maxLen = 1, minLen = 1, codec = KeyTypeCodec.class)
	private KeyManageType keyType;

	@Field(name = "\u4e3b\u8d26\u53f7\u6307\u793a\u4f4d", index = 2, maxLen = 1, minLen = 1, codec = AccountIndicatorCodec.class)
	private AccountInputType accountInputType;

	// With no minLen or padding, up to 20 bytes are sent as given rather than filled to a fixed
	// width.
	@Field(name = "\u4e3b\u8d26\u53f7/\u4e3b\u8d26\u53f7\u54c8\u5e0c\u503c", index = 3, maxLen = 20, codec = ByteArraySerializer.class)
	private byte[] accountData;

	// This may be zero-length; the constructor stores an empty array when the key info carries
	// only an index.
	@Field(name = "\u5bc6\u94a5", index = 4, maxLen = 24, codec = ByteArraySerializer.class)
	private byte[] key;

	@Field(name = "\u8f93\u5165\u5bc6\u7801", index = 5, maxLen = 14, codec = ByteArraySerializer.class)
	private byte[] pinData;

	public PinBlockRequest(PinKeyInfo pinKeyInfo, KeyManageType keyType,AccountInputType accountInputType, String accountData, byte[] pinData) {
		// 初始化密钥信息
		super();

		// Both branches read the index the same way; they differ only in whether key bytes are
		// sent.
		if (pinKeyInfo.hasKeyData()) { // 携带密钥数据
			this.keyIndex = pinKeyInfo.getIndex();
			this.key = pinKeyInfo.getKeyData();
		} else { // 仅使用密钥索引
			this.keyIndex = pinKeyInfo.getIndex();
			this.key = new byte[0];
		}
		this.keyType = keyType;
		this.accountInputType = accountInputType;
		
		// A null or unlisted account type matches none of the five branches and throws
		// DeviceRTException with code -100. A null accountData string fails on the method call for
		// every accepted type.
		if (accountInputType == AccountInputType.USE_ACCOUNT) {	//主账号
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.USE_ACCT_HASH) {	//账号哈希值
			// Only the hash type goes through ByteUtils.hexToBytes. The rest use getBytes(), so
			// their bytes depend on the platform default charset.
			this.accountData =ByteUtils.hexToBytes(accountData);
		} else if (accountInputType == AccountInputType.UNUSE_ACCOUNT) {	// 不使用主账号
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.THREE_DIMENSIONS) {	// 三维控件
			this.accountData = accountData.getBytes();
		} else if (accountInputType == AccountInputType.PINBLOCK) {	//pinblock
			this.accountData = accountData.getBytes();
		} else {
			throw new DeviceRTException(-100, "not support account input type!");
		}
		
		// Stored without a copy or length check; the annotation declares at most 14 bytes.
		this.pinData = pinData;
	}

	@Response
	public static class PinBlockResponse extends CommandResponse {

		/**
		 * The reply fields are read in index order as fixed 1-, 8- and 10-byte values.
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

	// Returns a fresh PinBlockParser on each call to decode the reply.
	@Override
	public ResponseParser getResponseParser() {
		return new PinBlockParser();
	}
}
