/*
 * Ties BatteryChargeStatus to four one-byte codes by giving EnumCodec the enum class and the code
 * table.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.BatteryChargeStatus;

import app.device.protocol.codec.EnumCodec;

public class BatteryChargeStatusSerializer extends EnumCodec{
	public BatteryChargeStatusSerializer() {
		super(BatteryChargeStatus.class, new byte[][] { 

			{ 0x00 }, { 0x01 }, { 0x02 }, { 0x03 }, });
	}
}
