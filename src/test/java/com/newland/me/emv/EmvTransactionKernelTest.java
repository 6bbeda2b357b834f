package com.newland.me.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvController;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTagData;
import com.newland.mtype.module.common.emv.EmvTagUtils;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.emv.u;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInIcCard;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EmvTransactionKernelTest {
	private static final byte[] AID = ByteUtils.hexToBytes("A000000333010101");

	/** A PBOC debit card: FCI with its label, one record (PAN, expiry, CDOL1, CDOL2) in SFI 1. */
	private static StandInIcCard card() {
		return new StandInIcCard(ByteUtils.hexToBytes("3B6900"))
				.addApplication(AID, ByteUtils.hexToBytes("6F188408A000000333010101A50C500A50424F43204445424954"))
				.setProcessingOptions(AID, ByteUtils.hexToBytes("7C00"), ByteUtils.hexToBytes("08010100"))
				.addRecord(AID, 1, 1, ByteUtils.hexToBytes("70305A0A6222021234567890123F5F24032512318C159F0206"
						+ "9F03069F1A0295055F2A029A039C019F37048D058A029F3704"))
				.setCardKey(ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210"));
	}

	private static class Run implements EmvControllerListener {
		final List<String> steps = new ArrayList<String>();
		final CountDownLatch done = new CountDownLatch(1);
		final String hostAnswer;
		boolean success;
		EmvTransInfo info;

		Run(String hostAnswer) {
			this.hostAnswer = hostAnswer;
		}

		public void g(EmvController controller, EmvTransInfo transInfo) {
			steps.add("confirm " + transInfo.getAppLabel());
			controller.o(true);
		}

		public void q(EmvController controller, EmvTransInfo transInfo) {
			steps.add("online " + transInfo.getCardNo());
			controller.k(new SecondIssuanceRequest(hostAnswer, ByteUtils.hexToBytes("11223344556677883030")));
		}

		public void i(boolean success, EmvTransInfo transInfo) {
			this.success = success;
			this.info = transInfo;
			done.countDown();
		}

		public void n(EmvController controller, Exception e) {
			steps.add("error " + e.getMessage());
		}

		public void u(EmvTransInfo transInfo) {
			steps.add("aborted");
			done.countDown();
		}
	}

	private static EmvController start(StandInTerminal terminal, Run run) throws Exception {
		DeviceContext device = Terminals.connect(terminal);
		((CardReader) device.getModule(ModuleType.COMMON_CARDREADER)).openCardReaderSync("1",
				new ModuleType[]{ModuleType.COMMON_ICCARDREADER}, null, false, false, 30, TimeUnit.SECONDS);
		return ((ObdaRen) device.getModule(ModuleType.COMMON_EMV)).createProcessor(run);
	}

	@Test
	public void runsAnOnlinePurchaseWithTheCardInTheSlot() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.insertCard(0, card());
		Run run = new Run("00");
		EmvController controller = start(terminal, run);

		controller.m(new BigDecimal("12.34"), null, true);
		assertTrue(run.done.await(10, TimeUnit.SECONDS));
		assertTrue(run.success);
		assertEquals(Arrays.asList("confirm PBOC DEBIT", "confirm PBOC DEBIT", "online 6222021234567890123"), run.steps);
		assertEquals(Integer.valueOf(EmvTransfer.CODE_ONLINE), run.info.R());
		assertEquals(0x40, run.info.getCryptogramInfo());
		assertEquals("00", run.info.getAuthRespCode());
		assertEquals("251231", run.info.getExpiryDate());
		assertArrayEquals(AID, run.info.getAid());
		assertArrayEquals(new byte[]{0, 2}, run.info.getAtc());
		assertFalse(terminal.isPowered(0));

		EmvTagData data = controller.fetchEmvData(new LinkedHashSet<Integer>(Arrays.asList(0x9F26, 0x9F02)));
		assertArrayEquals(run.info.getAppCryptogram(), data.getValue(0x9F26));
		assertEquals("9F2608" + ByteUtils.toHexString(run.info.getAppCryptogram()) + "9F0206000000001234",
				ByteUtils.toHexString(data.pack()));
	}

	@Test
	public void approvesOfflineWithinTheFloorLimitAndDeclinesWhatTheHostRefuses() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.insertCard(0, card());
		terminal.getEmvKernel().setFloorLimit(5000);
		Run offline = new Run("00");
		start(terminal, offline).m(new BigDecimal("50.00"), null, true);
		assertTrue(offline.done.await(10, TimeUnit.SECONDS));
		assertTrue(offline.success);
		assertEquals(Integer.valueOf(EmvTransfer.CODE_SUCCESS), offline.info.R());
		assertEquals(0x40, offline.info.getCryptogramInfo());

		Run refused = new Run("05");
		start(terminal, refused).m(new BigDecimal("50.01"), null, true);
		assertTrue(refused.done.await(10, TimeUnit.SECONDS));
		assertFalse(refused.success);
		assertEquals(Integer.valueOf(EmvTransfer.CODE_DECLINE), refused.info.R());
		assertEquals(0x00, refused.info.getCryptogramInfo());
	}

	@Test
	public void aContactTransactionLeavesTheContactlessTagListWhole() throws Exception {
		EmvTransactionKernel kernel = new EmvTransactionKernel(Terminals.connect(new StandInTerminal()), new Run("00"));
		kernel.applyParams(new EmvTransParams());
		EmvTransParams rf = new EmvTransParams();
		rf.setCardMediaType(EmvTransParams.CARD_TYPE_RF);
		kernel.applyParams(rf);
		assertArrayEquals(ObdaRen.packTags(EmvTagUtils.getTags(EmvTransInfo.class)), rf.getTagData());
	}

	@Test
	public void runsAQuickTransactionOnTheCardInTheField() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		terminal.putInField(0x0A, new byte[]{1, 2, 3, 4}, card());
		u qpboc = (u) Terminals.connect(terminal).getModule(ModuleType.COMMON_QPBOC);

		EmvTransInfo info = qpboc.o1(1, 0x00, new BigDecimal("3.00"), 5, TimeUnit.SECONDS);
		assertEquals(Integer.valueOf(EmvTransfer.CODE_ONLINE), info.R());
		assertEquals("6222021234567890123", info.getCardNo());
		assertEquals(0x80, info.getCryptogramInfo());
		assertEquals(8, info.getAppCryptogram().length);
	}
}
