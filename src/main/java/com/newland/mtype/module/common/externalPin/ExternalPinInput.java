package com.newland.mtype.module.common.externalPin;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.event.EventListener;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.StopBitType;
import com.newland.mtype.module.common.pin.WorkingKeyType;

import java.util.concurrent.TimeUnit;

/**
 * An external PIN pad: keys, MAC, encryption, PIN entry and random numbers.
 */
public interface ExternalPinInput extends DeviceModule {
	String getDescription();

	boolean isSupported();

	void setPinpadType(ExternalPinpadType externalPinpadType);

	void setSerialParameters(BaudrateType baudrateType, DataBitType dataBitType, OddEvenCheckType oddEvenCheckType,
			StopBitType stopBitType);

	byte[] loadMainKey(int keyIndex, byte[] keyData);

	byte[] loadWorkKey(WorkingKeyType keyType, int masterKeyIndex, int workKeyIndex, byte[] keyData);

	byte[] calcMac(MacAlgorithm macAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, int keyIndex);

	byte[] encrypt(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] cardData, byte[] cardKeyData, int cardKeyIndex);

	byte[] decrypt(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] cardData, byte[] cardKeyData, int cardKeyIndex);

	void startPinInput(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType, String account,
			int maxPinLength, byte[] cardData, boolean useScrambledKeyboard, long timeout, TimeUnit timeUnit, int cardKeyIndex,
			EventListener<PinInputEvent> listener);

	PinInputEvent inputPinSync(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String account, int maxPinLength, byte[] cardData, boolean useScrambledKeyboard, long timeout, TimeUnit timeUnit,
			int cardKeyIndex);

	void inputPlainPin(int minPinLen, int maxPinLen, int timeout, EventListener<PinInputEvent> listener);

	void cancelPinInput();

	RandomResult getRandom(int randomLen, int timeout, TimeUnit timeoutUnit, byte[] randomServiceParam);
}
