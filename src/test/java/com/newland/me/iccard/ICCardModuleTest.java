package com.newland.me.iccard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.iccard.ICCardReader;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.iccard.ICCardSlotState;
import com.newland.mtype.module.common.iccard.ICCardType;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInIcCard;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ICCardModuleTest {
	private static final byte[] ATR = ByteUtils.hexToBytes("3B6800000073C84013009000");
	private static final byte[] PBOC_AID = ByteUtils.hexToBytes("A000000333010101");
	private static final byte[] FCI = ByteUtils.hexToBytes("6F0E8408A000000333010101A5029F38");

	@Test
	public void powersOnSendsAnApduAndPowersOff() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.insertCard(0, new StandInIcCard(ATR).addApplication(PBOC_AID, FCI));
		ICCardReader reader = (ICCardReader) Terminals.connect(terminal).getModule(ModuleType.COMMON_ICCARDREADER);

		assertEquals(ICCardSlotState.CARD_INSERTED, reader.getSlotStates().get(ICCardSlot.IC1));
		assertEquals(ICCardSlotState.NO_CARD, reader.getSlotStates().get(ICCardSlot.IC2));
		reader.powerOn(ICCardSlot.IC1, ICCardType.CPUCARD);
		assertArrayEquals(ATR, reader.reset(ICCardSlot.IC1, ICCardType.CPUCARD));
		byte[] answer = reader.transmitApdu(ICCardSlot.IC1, ICCardType.CPUCARD,
				ByteUtils.hexToBytes("00A4040008A000000333010101"), 10, TimeUnit.SECONDS);
		assertEquals(ByteUtils.toHexString(FCI) + "9000", ByteUtils.toHexString(answer));
		reader.powerOff(ICCardSlot.IC1, ICCardType.CPUCARD);
		assertFalse(terminal.isPowered(0));
	}

	@Test
	public void refusesApdusToAnUnpoweredOrMissingCard() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.insertCard(0, new StandInIcCard(ATR));
		ICCardReader reader = (ICCardReader) Terminals.connect(terminal).getModule(ModuleType.COMMON_ICCARDREADER);
		byte[] select = ByteUtils.hexToBytes("00A4040008A000000333010101");

		try {
			reader.transmitApdu(ICCardSlot.IC1, ICCardType.CPUCARD, select, 1, TimeUnit.SECONDS);
			fail("an unpowered card answered");
		} catch (DeviceRTException e) {
			assertEquals(-0xA2, e.getCode());
		}
		reader.powerOn(ICCardSlot.IC1, ICCardType.CPUCARD);
		assertTrue(terminal.isPowered(0));
		assertEquals("6A82", ByteUtils.toHexString(reader.transmitApdu(ICCardSlot.IC1, ICCardType.CPUCARD, select, 1, TimeUnit.SECONDS)));
		try {
			reader.powerOn(ICCardSlot.IC2, ICCardType.CPUCARD);
			fail("an empty slot powered on");
		} catch (DeviceRTException e) {
			assertEquals(-0xA1, e.getCode());
		}
	}
}
