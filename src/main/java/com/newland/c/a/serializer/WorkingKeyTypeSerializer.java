/*
 * Ties WorkingKeyType to six one-byte codes by giving EnumCodec the enum class together with the
 * code table in the order listed.
 */
package com.newland.c.a.serializer;

import com.newland.mtype.module.common.pin.WorkingKeyType;

import app.device.protocol.codec.EnumCodec;

public class WorkingKeyTypeSerializer extends EnumCodec {
	public WorkingKeyTypeSerializer() {
		super(WorkingKeyType.class, new byte[][] {

		{ 0x01 },
                { 0x02 },
				{ 0x03 },
                { 0x11 },
                { 0x12 },
                { 0x13 },

		});
	}

}
