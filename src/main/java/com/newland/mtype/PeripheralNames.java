/*
 * String constants naming hardware peripherals of a device; each value equals its constant's name.
 */
package com.newland.mtype;

/**
 * 表示设备中各个硬件外设的名称
 * 
 */
public class PeripheralNames {
	public static final String EMV_INNERLEVEL2 = "EMV_INNERLEVEL2";
	public static final String CASH_BOX = "CASH_BOX";
	public static final String USB_SERIAL = "USB_SERIAL";
	public static final String RFCARD = "RFCARD";
	public static final String SIGNATURE = "SIGNATURE";

}
