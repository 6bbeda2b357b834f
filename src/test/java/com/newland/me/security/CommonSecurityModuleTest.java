package com.newland.me.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.DeviceContext;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.PinModule;
import com.newland.mtype.module.common.security.AuthDataMode;
import com.newland.mtype.module.common.security.AuthenticationResult;
import com.newland.mtype.module.common.security.AuthenticationType;
import com.newland.mtype.module.common.security.CertifiedModel;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.util.ByteUtils;
import com.newland.terminal.StandInTerminal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CommonSecurityModuleTest {
	private static final byte[] KEY = ByteUtils.hexToBytes("0123456789ABCDEFFEDCBA9876543210");

	private static byte[] tdes(byte[] data) throws Exception {
		byte[] k24 = new byte[24];
		System.arraycopy(KEY, 0, k24, 0, 16);
		System.arraycopy(KEY, 0, k24, 16, 8);
		Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k24, "DESede"));
		return c.doFinal(data);
	}

	@Test
	public void authenticatesWithAMainKey() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		DeviceContext device = Terminals.connect(terminal);
		((PinModule) device.getModule(ModuleType.COMMON_PININPUT)).loadMainKey(KekUsingType.UNUSE_KEK, 3, KEY, null, 0);
		SecurityModule security = (SecurityModule) device.getModule(ModuleType.COMMON_SECURITY);
		byte[] random = ByteUtils.hexToBytes("1122334455667788");

		AuthenticationResult external = security.authenticateWithKey(AuthenticationType.EXTERNAL, AuthDataMode.ECB, 0, 3,
				random, tdes(random), null);
		assertEquals(AuthenticationResult.ResultCode.SUCCESS, external.getResultCode());
		assertEquals(AuthenticationResult.ResultCode.FAILED, security.authenticateWithKey(AuthenticationType.EXTERNAL,
				AuthDataMode.ECB, 0, 3, random, random, null).getResultCode());
		AuthenticationResult challenge = security.authenticate(1, 3, 0);
		assertArrayEquals(tdes(challenge.getResultData()), challenge.getExtraData());

		security.resetModule();
		assertEquals(AuthenticationResult.ResultCode.KEY_NOT_FOUND, security.authenticateWithKey(AuthenticationType.INTERNAL,
				AuthDataMode.ECB, 0, 3, random, null, null).getResultCode());
	}

	@Test
	public void certifiesItsSerialNumberWithItsKey() throws Exception {
		StandInTerminal terminal = new StandInTerminal();
		SecurityModule security = (SecurityModule) Terminals.connect(terminal).getModule(ModuleType.COMMON_SECURITY);
		byte[] challenge = ByteUtils.hexToBytes("CAFEBABE");

		String[] info = security.getCertifiedInfo(CertifiedModel.RSA_SHA256, challenge).split("\\|");
		PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(security.getPublicKey()));
		Signature sig = Signature.getInstance("SHA256withRSA");
		sig.initVerify(key);
		sig.update(challenge);
		sig.update(ByteUtils.hexToBytes(info[1]));
		assertTrue(sig.verify(ByteUtils.hexToBytes(info[0])));
		assertArrayEquals(terminal.getCsn(), ByteUtils.hexToBytes(info[1]));

		security.setAppName("HEALTH");
		security.disableSecurity();
		assertEquals("HEALTH", terminal.getAppName());
		assertFalse(terminal.isSecurityEnabled());
		assertEquals("N900-SM", new String(security.getModel().getData()));
	}
}
