package com.newland.me.swiper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.PinModule;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.PinSwiper;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.SwipResultType;
import com.newland.mtype.module.common.swiper.SwipeKeyConfig;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SwiperModuleTest {
	private static final String TRACK2 = "6222021234567890123=25121010000012345";
	private static final String TRACK3 = "996222021234567890123=1561560000000000000003000000214000025121=000000000=000000000000=000000000000";

	@Test
	public void readsTheSwipedCardsTracks() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Swiper swiper = (Swiper) Terminals.connect(terminal).getModule(ModuleType.COMMON_SWIPER);
		terminal.swipeCard(null, TRACK2, TRACK3);

		SwipResult result = swiper.readTracks(
				new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK, SwiperReadModel.READ_THIRD_TRACK},
				new PinKeyInfo(1), new SwipeKeyConfig(KeyManageType.MKSK, 2));

		assertEquals(SwipResultType.SUCCESS, result.getRsltType());
		assertEquals("6222021234567890123", result.getAccount());
		assertArrayEquals(TRACK2.getBytes(), result.getSecondTrackData());
		assertArrayEquals(TRACK3.getBytes(), result.getThirdTrackData());
		assertNull(result.getFirstTrackData());
		assertEquals("2512", result.getValidDate());
		assertEquals("101", result.getServiceCode());
	}

	@Test
	public void masksTheAccountAndFailsWithoutACard() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		Swiper swiper = (Swiper) Terminals.connect(terminal).getModule(ModuleType.COMMON_SWIPER);
		terminal.swipeCard(null, TRACK2, null);
		// mask digits 7 to 12 of the account
		byte[] mask = {0, 0, 0, 0x0F, (byte) 0xFF, (byte) 0xFF, (byte) 0xF0, 0, 0, 0};

		SwipResult masked = swiper.readSelectedTracks(new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK},
				new PinKeyInfo(1), mask, new SwipeKeyConfig(KeyManageType.DUKPT, 2));
		assertEquals("6222021******890123", masked.getAccount());
		assertEquals(1, masked.getKsn()[9]);

		SwipResult none = swiper.readTracksByModels(new SwiperReadModel[]{SwiperReadModel.READ_SECOND_TRACK});
		assertEquals(SwipResultType.SWIP_FAILED, none.getRsltType());
	}

	@Test
	public void takesThePinForACardNumber() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		DeviceContext device = Terminals.connect(terminal);
		PinModule pin = (PinModule) device.getModule(ModuleType.COMMON_PININPUT);
		byte[] key = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");
		byte[] k24 = Arrays.copyOf(key, 24);
		System.arraycopy(key, 0, k24, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k24, "DESede"));
		pin.loadMainKey(KekUsingType.UNUSE_KEK, 1, key, null, 0);
		pin.loadWorkingKey(WorkingKeyType.PININPUT, 1, 1, cipher.doFinal(key), null);
		terminal.getPinPad().typePin("1234");

		SwipResult result = ((PinSwiper) device.getModule(ModuleType.COMMON_SWIPER)).readPin("6222021234567890123F", null,
				new PinKeyInfo(1), new SwipeKeyConfig(KeyManageType.MKSK, 1));
		assertEquals("6222021234567890123", result.getAccount());
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k24, "DESede"));
		assertEquals("041226CBA9876FED", ByteUtils.toHexString(cipher.doFinal(result.getPinBlock())));
	}
}
