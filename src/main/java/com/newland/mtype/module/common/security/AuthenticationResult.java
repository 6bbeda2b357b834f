package com.newland.mtype.module.common.security;

/**
 * Outcome of an authentication and the data the terminal answered with.
 */
public class AuthenticationResult {
	/** Coded by ordinal. */
	public enum ResultCode {
		SUCCESS, FAILED, KEY_NOT_FOUND
	}

	private final ResultCode resultCode;
	private final byte[] resultData;
	private final byte[] extraData;

	public AuthenticationResult(ResultCode resultCode, byte[] resultData) {
		this(resultCode, resultData, null);
	}

	public AuthenticationResult(ResultCode resultCode, byte[] resultData, byte[] extraData) {
		this.resultCode = resultCode;
		this.resultData = resultData;
		this.extraData = extraData;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public byte[] getResultData() {
		return resultData;
	}

	public byte[] getExtraData() {
		return extraData;
	}
}
