package com.newland.mtype.module.common.rfcard;

import com.newland.mtype.DeviceModule;

import java.util.concurrent.TimeUnit;

/**
 * The contactless card reader.
 */
public interface RFCardModule extends DeviceModule {
	RFCardResult pollCard(RFCardType cardType, int timeout);

	RFCardResult pollCard(RFCardType cardType, int timeout, String driverName);

	RFCardResult pollCards(RFCardType[] cardTypes, int timeout, TimeUnit unit);

	RFCardResult activate(RFCardType cardType, int timeout);

	byte[] sendApdu(byte[] data, long timeout, TimeUnit unit);

	byte[] getUid();

	boolean ping();

	String getDeviceInfo();

	boolean isSdkModule();

	void sendRawBytes(byte[] data);

	void setParam(int blockIndex);

	void writeParam(int blockIndex, byte[] para);

	void setKey(int keyType, byte[] keyAddress);

	void storeKey(RFKeyMode keyMode, int storeKeyMode, byte[] keyData);

	void authenticate(RFKeyMode keyMode, int blockIndex);

	void authenticateBlock(RFKeyMode keyMode, byte[] key, int blockIndex, byte[] uid);

	void authenticateKeyBlock(RFKeyMode keyMode, byte[] key, int blockIndex);

	byte[] readBlock(int blockIndex);

	void writeBlock(int blockIndex, byte[] blockData);
}
