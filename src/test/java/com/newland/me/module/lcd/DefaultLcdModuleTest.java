package com.newland.me.module.lcd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.newland.me.command.lcd.Codecs;
import com.newland.me.device.Terminals;
import com.newland.me.lcd2.LcdModule;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.lcd.FlushType;
import com.newland.mtype.module.common.lcd.LoadMenuResult;
import com.newland.mtype.module.common.lcd.TextItem;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuItem;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.PinModule;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DefaultLcdModuleTest {
	private static Menu menu() {
		return new Menu("SERVICES").add(new MenuItem("01", "Sale")).add(new MenuItem("02", "Refund"));
	}

	@Test
	public void showsTextAndDrawsOnTheScreen() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		LcdModule lcd = (LcdModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_LCD);

		lcd.turnOnBacklight();
		lcd.showMessage("WELCOME\nINSERT CARD");
		lcd.showMessageOnLine("AMOUNT 12.00", 3);
		assertEquals(Arrays.asList("WELCOME", "INSERT CARD", "", "AMOUNT 12.00"), terminal.getScreen());
		assertTrue(terminal.isBacklightOn());

		lcd.setFlushType(FlushType.MANUAL);
		lcd.draw(new TextItem(8, 16, "PAID"));
		assertTrue(terminal.getDrawn().isEmpty());
		lcd.flush();
		assertEquals(Arrays.asList("T 8,16 PAID"), terminal.getDrawn());
		try {
			lcd.showMessageOnLine("x", 4);
			fail("a line past the screen was taken");
		} catch (DeviceRTException e) {
			assertEquals(-0xC3, e.getCode());
		}
	}

	@Test
	public void choosesFromAMenuWithTheKeys() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		LcdModule lcd = (LcdModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_LCD);

		terminal.pressKeys("2");
		assertEquals("02", lcd.showMenu(menu(), 30, TimeUnit.SECONDS).getCode());
		assertEquals("2.Refund", terminal.getScreen().get(2));
		terminal.pressKeys("\u001b");
		assertNull(lcd.showMenu(menu(), 30, TimeUnit.SECONDS));
		try {
			lcd.launchMenu(30, TimeUnit.SECONDS);
			fail("a menu was launched before one was loaded");
		} catch (DeviceRTException e) {
			assertTrue(e.getMessage().contains("no menu"));
		}
	}

	@Test
	public void launchesAMenuLoadedWithItsMac() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		DeviceContext device = Terminals.connect(terminal);
		PinModule pin = (PinModule) device.getModule(ModuleType.COMMON_PININPUT);
		byte[] mainKey = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");
		byte[] k24 = Arrays.copyOf(mainKey, 24);
		System.arraycopy(mainKey, 0, k24, 16, 8);
		Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k24, "DESede"));
		pin.loadMainKey(KekUsingType.UNUSE_KEK, 1, mainKey, null, 0);
		pin.loadWorkingKey(WorkingKeyType.MAC, 1, 5, cipher.doFinal(ByteUtils.hexToBytes("11223344556677888877665544332211")), null);
		LcdModule lcd = (LcdModule) device.getModule(ModuleType.COMMON_LCD);
		byte[] mac = pin.calculateMac(MacAlgorithm.MAC_X919, KeyManageType.MKSK, new PinKeyInfo(5),
				new Codecs.MenuCodec().encode(menu())).getMac();

		assertEquals(LoadMenuResult.MAC_ERROR, lcd.loadSecureMenu(menu(), 5, null, new byte[8], 30, TimeUnit.SECONDS));
		assertEquals(LoadMenuResult.SUCCESS, lcd.loadSecureMenu(menu(), 5, null, mac, 30, TimeUnit.SECONDS));
		terminal.pressKeys("9" + "1");
		assertEquals("01", lcd.launchMenu(30, TimeUnit.SECONDS));
		assertFalse(terminal.getScreen().get(0).isEmpty());
	}
}
