package com.newland.c.a.serializer;

import com.newland.mtype.module.common.pin.AccountInputType;

import app.device.protocol.codec.EnumCodec;

/**
 * Account indicator byte of the PIN commands, by the order of {@link AccountInputType}.
 */
public class AccountIndicatorCodec extends EnumCodec {
	public AccountIndicatorCodec() {
		super(AccountInputType.class, new byte[][]{});
	}
}
