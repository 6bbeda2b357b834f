package com.newland.mtype;

/**
 * What a terminal reports about itself: model, serial numbers, versions, capabilities and the
 * keys it holds.
 */
public interface DeviceProfile {
	DeviceType getDeviceType();

	String getSN();

	String getCustomSN();

	String getCsn();

	byte[] getCsnBytes();

	String getKsn();

	byte[] getKsnBytes();

	String getUdid();

	String getAppVer();

	String getFirmwareVer();

	String getHardwareVer();

	String getVid();

	byte[] getPid();

	boolean isFactoryModel();

	boolean isMainkeyLoaded();

	boolean isWorkingkeyLoaded();

	boolean isDUKPTkeyLoaded();

	boolean isSupportAudio();

	boolean isSupportBlueTooth();

	boolean isSupportUSB();

	boolean isSupportMagCard();

	boolean isSupportICCard();

	boolean isSupportQuickPass();

	boolean isSupportPrint();

	boolean isSupportLCD();

	boolean isSupportKeyPad();
}
