package com.newland.mtype.module.common.iccard;

import com.newland.mtype.DeviceModule;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The contact card reader.
 */
public interface ICCardReader extends DeviceModule {
	String getTypeName();

	boolean isSupported();

	void powerOn(ICCardSlot slot, ICCardType cardType);

	byte[] reset(ICCardSlot slot, ICCardType cardType);

	byte[] transmitApdu(ICCardSlot slot, ICCardType cardType, byte[] apdu, long timeout, TimeUnit unit);

	void powerOff(ICCardSlot slot, ICCardType cardType);

	Map<ICCardSlot, ICCardSlotState> getSlotStates();
}
