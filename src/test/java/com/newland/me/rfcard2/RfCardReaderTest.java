package com.newland.me.rfcard2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.rfcard.ExtendedRFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardResult;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInIcCard;
import com.newland.terminal.StandInM1Card;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RfCardReaderTest {
	private static final byte[] UID = ByteUtils.hexToBytes("8A3F21C4");
	private static final byte[] KEY = ByteUtils.hexToBytes("FFFFFFFFFFFF");

	@Test
	public void pollsACpuCardAndExchangesAnApdu() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		byte[] ats = ByteUtils.hexToBytes("0578807002");
		terminal.putInField(0x0A, UID, new StandInIcCard(ats)
				.addApplication(ByteUtils.hexToBytes("A000000333010102"), ByteUtils.hexToBytes("6F0A8408A000000333010102")));
		ExtendedRFCardModule reader = (ExtendedRFCardModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_RFCARDREADER);

		RFCardResult card = reader.pollCard(RFCardType.ACARD, 5);
		assertEquals(RFCardType.ACARD, card.getCardType());
		assertArrayEquals(UID, card.getSerialNo());
		assertArrayEquals(ats, card.getCardData());
		byte[] answer = reader.sendApdu(ByteUtils.hexToBytes("00A4040008A000000333010102"), 5, TimeUnit.SECONDS);
		assertEquals("6F0A8408A0000003330101029000", ByteUtils.toHexString(answer));
		assertArrayEquals(UID, reader.getUid());
	}

	@Test
	public void authenticatesReadsAndWritesAnM1Block() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		StandInM1Card m1 = new StandInM1Card(UID);
		terminal.putInField(m1);
		ExtendedRFCardModule reader = (ExtendedRFCardModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_RFCARDREADER);
		byte[] block = ByteUtils.hexToBytes("000000640000009B0000006405FA05FA");

		assertEquals(RFCardType.M1CARD, reader.pollCards(new RFCardType[]{RFCardType.ACARD, RFCardType.M1CARD}, 5, TimeUnit.SECONDS).getCardType());
		reader.authenticateBlock(RFKeyMode.KEYA_0X60, KEY, 5, UID);
		reader.writeBlock(5, block);
		assertArrayEquals(block, m1.getBlock(5));

		reader.storeKey(RFKeyMode.KEYB_0X61, 0, KEY);
		reader.authenticate(RFKeyMode.KEYB_0X61, 4);
		assertArrayEquals(block, reader.readBlock(5));
	}

	@Test
	public void refusesAWrongKeyAndAnUnauthenticatedSector() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.putInField(new StandInM1Card(UID));
		ExtendedRFCardModule reader = (ExtendedRFCardModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_RFCARDREADER);
		reader.pollCard(RFCardType.M1CARD, 5);

		try {
			reader.authenticateKeyBlock(RFKeyMode.KEYA_0X60, ByteUtils.hexToBytes("A0A1A2A3A4A5"), 8);
			fail("a wrong key authenticated");
		} catch (DeviceRTException e) {
			assertEquals(-0xB4, e.getCode());
		}
		reader.authenticateKeyBlock(RFKeyMode.KEYA_0X60, KEY, 8);
		try {
			reader.readBlock(12);
			fail("a block of another sector was read");
		} catch (DeviceRTException e) {
			assertEquals(-0xB5, e.getCode());
		}
		assertEquals(RFCardType.M1CARD, reader.getCardInfo().getCardType());
	}
}
