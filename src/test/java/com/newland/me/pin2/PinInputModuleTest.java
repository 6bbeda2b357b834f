package com.newland.me.pin2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.KeyType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.PinKeyPair;
import com.newland.mtype.module.common.pin.PinModule;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class PinInputModuleTest {
	private static final byte[] MAIN_KEY = ByteUtils.hexToBytes("11111111111111112222222222222222");
	private static final byte[] PIN_KEY = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");
	private static final byte[] MAC_KEY = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");

	private static byte[] tdes(byte[] key, byte[] data, int mode) throws Exception {
		byte[] k24 = new byte[24];
		System.arraycopy(key, 0, k24, 0, 16);
		System.arraycopy(key, 0, k24, 16, 8);
		Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
		c.init(mode, new SecretKeySpec(k24, "DESede"));
		return c.doFinal(data);
	}

	private PinModule pinPadWithKeys(StandInTerminal terminal) throws Exception {
		PinModule pin = (PinModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_PININPUT);
		pin.loadMainKey(KekUsingType.UNUSE_KEK, 1, MAIN_KEY, null, 0);
		pin.loadWorkingKey(WorkingKeyType.PININPUT, 1, 2, tdes(MAIN_KEY, PIN_KEY, Cipher.ENCRYPT_MODE), null);
		pin.loadWorkingKey(WorkingKeyType.MAC, 1, 3, tdes(MAIN_KEY, MAC_KEY, Cipher.ENCRYPT_MODE), null);
		pin.loadWorkingKey(WorkingKeyType.DATAENCRYPT, 1, 4, tdes(MAIN_KEY, PIN_KEY, Cipher.ENCRYPT_MODE), null);
		return pin;
	}

	@Test
	public void takesTheTypedPinAsAnIso0PinBlock() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		PinModule pin = pinPadWithKeys(terminal);
		terminal.getPinPad().typePin("1234");

		PinInputEvent event = pin.startPinInput(new PinKeyInfo(2), KeyManageType.MKSK, AccountInputType.USE_ACCOUNT,
				"4111111111111111", 0, null, false, "PIN:", 30, TimeUnit.SECONDS);
		assertEquals(4, event.getInputLen());
		assertEquals("041225EEEEEEEEEE", ByteUtils.toHexString(tdes(PIN_KEY, event.getEncrypPin(), Cipher.DECRYPT_MODE)));
	}

	@Test
	public void loadsKeysWithCheckValuesAndComputesMacs() throws Exception {
		PinModule pin = pinPadWithKeys(new StandInTerminal());
		byte[] kcv = ByteUtils.hexToBytes(ByteUtils.toHexString(tdes(MAIN_KEY, new byte[8], Cipher.ENCRYPT_MODE)).substring(0, 8));

		assertArrayEquals(kcv, pin.verifyKey(KeyType.MAIN_KEY, 1, new byte[8]).getCheckValue());
		assertFalse(pin.verifyKey(KeyType.MAC_KEY, 9, new byte[8]).isSuccess());
		byte[] data = "Now is the time for all ".getBytes();
		// ANSI X9.9 and X9.19 reference values
		assertEquals("70A30640CC76DD8B", ByteUtils.toHexString(pin.calculateMac(MacAlgorithm.MAC_X99, KeyManageType.MKSK, new PinKeyInfo(3), data).getMac()));
		assertEquals("A1C72E74EA3FA9B6", ByteUtils.toHexString(pin.calculateMac(MacAlgorithm.MAC_X919, KeyManageType.MKSK, new PinKeyInfo(3), data).getMac()));

		byte[] block = ByteUtils.hexToBytes("0011223344556677");
		byte[] encrypted = pin.encryptByType(new PinKeyInfo(4), EncryptType.ENCRYPT_ECB, block, null);
		assertArrayEquals(tdes(PIN_KEY, block, Cipher.ENCRYPT_MODE), encrypted);
		assertArrayEquals(block, pin.decryptByType(new PinKeyInfo(4), EncryptType.DECRYPT_ECB, encrypted, null));
	}

	@Test
	public void refusesAWrongCheckValueAndReportsACancel() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		PinModule pin = pinPadWithKeys(terminal);
		try {
			pin.loadMainKey(KekUsingType.USE_KEK, 5, tdes(MAIN_KEY, PIN_KEY, Cipher.ENCRYPT_MODE), new byte[]{1, 2, 3, 4}, 1);
			fail("a wrong check value was taken");
		} catch (DeviceRTException e) {
			assertTrue(e.getMessage().endsWith("AnswerCode = 01"));
		}
		assertNull(pin.startPinInput(new PinKeyInfo(2), KeyManageType.MKSK, AccountInputType.UNUSE_ACCOUNT,
				"", 0, null, false, "PIN:", 30, TimeUnit.SECONDS));
	}

	@Test
	public void makesThePinBlockOfAGivenPin() throws Exception {
		PinModule pin = pinPadWithKeys(new StandInTerminal());

		PinKeyPair pair = pin.getPinKeyPair(new PinKeyInfo(2), KeyManageType.MKSK, AccountInputType.USE_ACCOUNT,
				"4111111111111111", "1234".getBytes());
		assertEquals("041225EEEEEEEEEE", ByteUtils.toHexString(tdes(PIN_KEY, pair.getPinBlock(), Cipher.DECRYPT_MODE)));
		assertNull(pin.getPinKeyPair(new PinKeyInfo(7), KeyManageType.MKSK, AccountInputType.UNUSE_ACCOUNT, "", "1234".getBytes()));
	}
}
