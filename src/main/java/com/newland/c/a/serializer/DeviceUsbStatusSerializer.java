/*
 * Ties DeviceUsbStatus to two one-byte codes by giving EnumCodec the enum class and the code
 * table.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.DeviceUsbStatus;

import app.device.protocol.codec.EnumCodec;

public class DeviceUsbStatusSerializer extends EnumCodec {
	public DeviceUsbStatusSerializer() {
		super(DeviceUsbStatus.class, new byte[][] {

		{ 0x00 },
		{ 0x01 }, });
	}

}
