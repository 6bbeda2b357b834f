package com.newland.mtypex.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.util.ByteUtils;

import org.junit.Test;

public class TlvListTest {

	@Test
	public void packsAndUnpacksEmvTags() {
		TlvList list = new TlvList();
		list.append(0x9F02, ByteUtils.hexToBytes("000000001200"));
		list.append(0x5A, ByteUtils.hexToBytes("6222021234567890123F"));
		list.append(0x50, "PBOC DEBIT");
		byte[] packed = list.pack();
		assertEquals("9F0206000000001200" + "5A0A6222021234567890123F" + "500A50424F43204445424954",
				ByteUtils.toHexString(packed));

		TlvList parsed = new TlvList();
		parsed.unpack(packed);
		assertArrayEquals(ByteUtils.hexToBytes("000000001200"), parsed.getValue(0x9F02));
		assertEquals("PBOC DEBIT", parsed.getString(0x50));
		assertFalse(parsed.hasTag(0x9F03));
	}

	@Test
	public void readsLongLengthsSkipsPaddingAndRejectsShortData() {
		byte[] value = new byte[200];
		value[199] = 7;
		TlvList list = new TlvList();
		list.append(0x70, value);
		byte[] packed = list.pack();
		assertEquals("7081C8", ByteUtils.toHexString(packed).substring(0, 6));

		TlvList large = new TlvList();
		large.append(0x70, new byte[1500]);
		large.append(0x71, new byte[1500]);
		assertEquals(3008, large.pack().length);

		byte[] padded = new byte[packed.length + 3];
		System.arraycopy(packed, 0, padded, 0, packed.length);
		TlvList parsed = new TlvList();
		parsed.unpack(padded);
		assertEquals(7, parsed.getValue(0x70)[199]);
		assertNull(parsed.findNextTLV());

		try {
			new TlvList().unpack(ByteUtils.hexToBytes("9F020600"));
			fail("a value shorter than its length was taken");
		} catch (DeviceRTException e) {
			assertEquals(-105, e.getCode());
		}
	}
}
