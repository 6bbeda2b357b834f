/*
 * Holds a device's raw status bytes together with its battery charge and USB status, all set once
 * in the constructor.
 */
package com.newland.mtype;

/**
 * device status 包含电池状态、数据状态
 * 
 */
public class DeviceStatus {
	private byte[] data;
	private BatteryChargeStatus batteryStatus;
	private DeviceUsbStatus usbStatus;

	public DeviceStatus(byte[] data, BatteryChargeStatus batteryStatus,
			DeviceUsbStatus usbStatus) {
		this.data = data;
		this.batteryStatus = batteryStatus;
		this.usbStatus = usbStatus;
	}

	public BatteryChargeStatus getBatteryStatus() {
		return batteryStatus;
	}

	/**
	 * Decodes the bytes with the platform default charset, and returns null when the constructor
	 * was given no data.
	 */
	public String getDataAsString() {
		if (data != null) {
			return new String(data);
		} else {
			return null;
		}
	}

	public DeviceUsbStatus getUsbStatus() {
		return usbStatus;
	}

}
