package device.sm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.newland.me.device.Terminals;
import com.newland.mtype.ModuleType;
import com.newland.mtype.keydata.ByteBlockPair;
import com.newland.mtype.keydata.CryptoEngine;
import com.newland.terminal.StandInTerminal;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmCryptoModuleTest {

	@Test
	public void computesSm3Sm4AndSm2() throws Exception {
		CryptoEngine sm = (CryptoEngine) Terminals.connect(new StandInTerminal()).getModule(ModuleType.COMMON_SM);

		// SM3 of "abc", at once and in steps
		byte[] abc = "abc".getBytes();
		assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", Hex.toHexString(sm.hash(abc)));
		assertEquals(0, sm.getKeyNumber());
		assertEquals(0, sm.checksum("ab".getBytes()));
		assertArrayEquals(sm.hash(abc), sm.digest("c".getBytes()));

		// SM4 of the standard's example block, both ways
		byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
		byte[] cipher = sm.processBlock(key, null, key, (byte) 1);
		assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(cipher));
		assertArrayEquals(key, sm.processBlock(key, null, cipher, (byte) 0));

		// SM2: e = SM3(Z || M), signature over e, checked by a standard verifier of M
		ByteBlockPair pair = sm.getKeyInfo();
		byte[] message = "receipt 0001".getBytes();
		byte[] e = sm.mac(pair.first, message, null);
		byte[] signature = sm.deriveKey(pair.second, e);
		assertEquals(0, sm.verifyMac(signature, pair.first, e));
		e[0] ^= 1;
		assertNotEquals(0, sm.verifyMac(signature, pair.first, e));
		X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
		ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN());
		SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE, new SM3Digest());
		verifier.init(false, new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode("04" + Hex.toHexString(pair.first))), domain));
		verifier.update(message, 0, message.length);
		assertTrue(verifier.verifySignature(signature));

		byte[] sealed = sm.verifySignature(pair.first, message);
		assertEquals(message.length + 96, sealed.length);
		assertArrayEquals(message, sm.unwrapKey(pair.second, sealed));
		assertNull(sm.unwrapKey(sm.getKeyInfo().second, sealed));
	}
}
