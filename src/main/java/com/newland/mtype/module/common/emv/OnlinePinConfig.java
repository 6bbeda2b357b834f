package com.newland.mtype.module.common.emv;

import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;

/**
 * How the terminal takes the online PIN during an EMV transaction.
 */
public interface OnlinePinConfig {
	PinKeyInfo getWorkingKey();

	KeyManageType getKeyManageType();

	int getPinBlockFormat();

	byte[] getPinPadding();

	boolean isPin6();

	int getTimeout();

	String getCardNo();
}
