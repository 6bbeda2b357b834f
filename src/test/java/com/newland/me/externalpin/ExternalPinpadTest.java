package com.newland.me.externalpin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.AbstractProcessDeviceEvent.ProcessState;
import com.newland.mtype.module.common.externalPin.BaudrateType;
import com.newland.mtype.module.common.externalPin.DataBitType;
import com.newland.mtype.module.common.externalPin.ExternalPinInput;
import com.newland.mtype.module.common.externalPin.OddEvenCheckType;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KeyManageType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinKeyInfo;
import com.newland.mtype.module.common.pin.StopBitType;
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
public class ExternalPinpadTest {
	private static final byte[] MAIN_KEY = ByteUtils.hexToBytes("11111111111111112222222222222222");
	private static final byte[] WORK_KEY = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");

	private static byte[] tdes(byte[] key, byte[] data, int mode) throws Exception {
		byte[] k24 = new byte[24];
		System.arraycopy(key, 0, k24, 0, 16);
		System.arraycopy(key, 0, k24, 16, 8);
		Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
		c.init(mode, new SecretKeySpec(k24, "DESede"));
		return c.doFinal(data);
	}

	@Test
	public void takesAPinAndMakesAMacOnTheExternalPad() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		ExternalPinInput pad = (ExternalPinInput) Terminals.connect(terminal).getModule(ModuleType.EXTERNAL_PININPUT);
		pad.setSerialParameters(BaudrateType.BPS9600, DataBitType.DATA_BIT_8, OddEvenCheckType.NONE, StopBitType.STOP_BIT_ONE);
		assertArrayEquals(new int[]{5, 0, 0, 0}, terminal.getExternalPadLine());

		pad.loadMainKey(1, MAIN_KEY);
		byte[] cv = pad.loadWorkKey(WorkingKeyType.PININPUT, 1, 0, tdes(MAIN_KEY, WORK_KEY, Cipher.ENCRYPT_MODE));
		assertEquals(ByteUtils.toHexString(tdes(WORK_KEY, new byte[8], Cipher.ENCRYPT_MODE)).substring(0, 8), ByteUtils.toHexString(cv));
		pad.loadWorkKey(WorkingKeyType.MAC, 1, 1, tdes(MAIN_KEY, WORK_KEY, Cipher.ENCRYPT_MODE));

		terminal.getExternalPinPad().typePin("9876");
		PinInputEvent event = pad.inputPinSync(new PinKeyInfo(0), KeyManageType.MKSK, AccountInputType.USE_ACCOUNT,
				"6222021234567890123", 6, null, false, 30, TimeUnit.SECONDS, 0);
		assertEquals(ProcessState.SUCCESS, event.getProcessState());
		// PIN field 049876FFFFFFFFFF xor account field 0000123456789012
		assertEquals("049864CBA9876FED", ByteUtils.toHexString(tdes(WORK_KEY, event.getEncrypPin(), Cipher.DECRYPT_MODE)));

		assertEquals("A1C72E74EA3FA9B6", ByteUtils.toHexString(pad.calcMac(MacAlgorithm.MAC_X919, new PinKeyInfo(1),
				"Now is the time for all ".getBytes(), 1)));
		assertEquals(ProcessState.USER_CANCELED, pad.inputPinSync(new PinKeyInfo(0), KeyManageType.MKSK,
				AccountInputType.UNUSE_ACCOUNT, "", 6, null, false, 30, TimeUnit.SECONDS, 0).getProcessState());
	}
}
