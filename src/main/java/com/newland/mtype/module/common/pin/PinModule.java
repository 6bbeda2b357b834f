package com.newland.mtype.module.common.pin;

import com.newland.mtype.DeviceModule;
import com.newland.mtype.event.EventListener;

import java.util.concurrent.TimeUnit;

/**
 * The PIN pad: keys, PIN entry, MAC and data encryption.
 */
public interface PinModule extends DeviceModule {
	String getVendorName();

	byte[] loadMainKey(KekUsingType kekUsingType, int index, byte[] keyData, byte[] keyCheck, int kekIndex);

	byte[] loadWorkingKey(WorkingKeyType workingKeyType, int mainKeyIndex, int index, byte[] keyData, byte[] keyCheck);

	KsnKeyResult loadKsnKey(KSNKeyType ksnKeyType, int index, byte[] keyData, byte[] ksn, int kekIndex, byte[] checkValue);

	LoadPKResultCode loadPublicKey(LoadPKType loadPKType, int index, String keyLabel, byte[] modulus, byte[] exponent,
			byte[] checkValue, byte[] extraData);

	KeyCheckResult verifyKey(KeyType keyType, int index, byte[] checkData);

	MacResult calculateMac(MacAlgorithm macAlgorithm, KeyManageType keyManageType, PinKeyInfo pinKeyInfo, byte[] data);

	byte[] encryptByAlgorithm(EncryptAlgorithm encryptAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, byte[] encryptInfo);

	byte[] encryptByMode(EncryptAlgorithm encryptAlgorithm, PinKeyInfo pinKeyInfo, byte[] data, byte[] encryptInfo);

	byte[] encryptByType(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] data, byte[] encryptInfo);

	byte[] decryptByType(PinKeyInfo pinKeyInfo, EncryptType encryptType, byte[] data, byte[] encryptInfo);

	PinKeyPair getPinKeyPair(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String account, byte[] data);

	boolean isAsyncSupported();

	PinInputEvent startPinInput(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String account, int keyType, byte[] pinMessage, boolean zeroKey, String hint, long timeout, TimeUnit timeUnit);

	void startPinInputAsync(PinKeyInfo pinKeyInfo, KeyManageType keyManageType, AccountInputType accountInputType,
			String account, int keyType, byte[] pinMessage, boolean zeroKey, String hint, long timeout, TimeUnit timeUnit,
			EventListener<PinInputEvent> pinInputEventListener);

	void close();
}
