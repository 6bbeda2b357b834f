package com.newland.smmanager;

import com.newland.smmanager.key.KeyAttributes;
import com.newland.smmanager.key.KeyInfo;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.BigIntegers;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's security-chip functions (the NDK_* calls), computed with BouncyCastle:
 * SM2 on the sm2p256v1 curve (public keys as the 64 bytes x || y, ciphertexts C1 (x || y) || C3 || C2),
 * SM3, SM4 (ECB without an IV, CBC with one; flag 1 encrypts, 0 decrypts), SHA-1/256/512, RSA
 * recovery, and a key store with its configuration word. Status 0 is success, -6 a bad parameter,
 * -1 a failure.
 */
public class SmManager {
	private static final int OK = 0;
	private static final int ERR = -1;
	private static final int ERR_PARA = -6;
	private static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

	private static SmManager instance;

	private final X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
	private final ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
	private final SecureRandom random = new SecureRandom();
	private final Map<Long, Object[]> keys = new HashMap<Long, Object[]>();
	private SM3Digest sm3;
	private int cfg;

	public static synchronized SmManager c() {
		if (instance == null) {
			instance = new SmManager();
		}
		return instance;
	}

	/** Reads back a loaded key: its type, index and check value (SM4 of a zero block, 4 bytes), and its attributes. */
	public synchronized int a(int keyType, int keyIndex, KeyInfo keyInfo, KeyAttributes keyAttributes) {
		Object[] entry = keys.get(((long) keyType << 32) | (keyIndex & 0xffffffffL));
		if (entry == null || keyInfo == null || keyAttributes == null) {
			return ERR;
		}
		KeyInfo stored = (KeyInfo) entry[0];
		keyInfo.keyType = stored.keyType;
		keyInfo.keyIndex = stored.keyIndex;
		byte[] check = new byte[16];
		if (stored.keyData.length == 16) {
			SM4Engine engine = new SM4Engine();
			engine.init(true, new KeyParameter(stored.keyData));
			engine.processBlock(new byte[16], 0, check, 0);
		}
		keyInfo.keyData = java.util.Arrays.copyOf(check, 4);
		keyAttributes.usage = ((KeyAttributes) entry[1]).usage;
		keyAttributes.algorithm = ((KeyAttributes) entry[1]).algorithm;
		return OK;
	}

	/** Loads a key under its type and index. */
	public synchronized int b(KeyInfo keyInfo, KeyAttributes keyAttributes) {
		if (keyInfo == null || keyAttributes == null || keyInfo.keyData == null) {
			return ERR_PARA;
		}
		KeyInfo copy = new KeyInfo();
		copy.keyType = keyInfo.keyType;
		copy.keyIndex = keyInfo.keyIndex;
		copy.keyData = keyInfo.keyData.clone();
		KeyAttributes attrs = new KeyAttributes();
		attrs.usage = keyAttributes.usage;
		attrs.algorithm = keyAttributes.algorithm;
		keys.put(((long) keyInfo.keyType << 32) | (keyInfo.keyIndex & 0xffffffffL), new Object[]{copy, attrs});
		return OK;
	}

	public synchronized int NDK_SecSetCfg(int cfg) {
		this.cfg = cfg;
		return OK;
	}

	public synchronized int NDK_SecGetCfg(int[] cfg) {
		if (cfg == null || cfg.length < 1) {
			return ERR_PARA;
		}
		cfg[0] = this.cfg;
		return OK;
	}

	private static int digest(Digest digest, byte[] in, int len, byte[] out) {
		if (in == null || out == null || len < 0 || len > in.length || out.length < digest.getDigestSize()) {
			return ERR_PARA;
		}
		digest.update(in, 0, len);
		digest.doFinal(out, 0);
		return OK;
	}

	public int NDK_AlgSHA1(byte[] in, int len, byte[] out) {
		return digest(new SHA1Digest(), in, len, out);
	}

	public int NDK_AlgSHA256(byte[] in, int len, byte[] out) {
		return digest(new SHA256Digest(), in, len, out);
	}

	public int NDK_AlgSHA512(byte[] in, int len, byte[] out) {
		return digest(new SHA512Digest(), in, len, out);
	}

	public int NDK_AlgSM3Compute(byte[] in, int len, byte[] out) {
		return digest(new SM3Digest(), in, len, out);
	}

	public synchronized int NDK_AlgSM3Start() {
		sm3 = new SM3Digest();
		return OK;
	}

	public synchronized int NDK_AlgSM3Update(byte[] in, int len) {
		if (sm3 == null) {
			return ERR;
		}
		if (in == null || len < 0 || len > in.length) {
			return ERR_PARA;
		}
		sm3.update(in, 0, len);
		return OK;
	}

	public synchronized int NDK_AlgSM3Final(byte[] in, int len, byte[] out) {
		if (sm3 == null) {
			return ERR;
		}
		int ret = digest(sm3, in, len, out);
		sm3 = null;
		return ret;
	}

	public int NDK_AlgSM2KeyPairGen(byte[] publicKey, byte[] privateKey) {
		if (publicKey == null || privateKey == null || publicKey.length < 64 || privateKey.length < 32) {
			return ERR_PARA;
		}
		ECKeyPairGenerator generator = new ECKeyPairGenerator();
		generator.init(new ECKeyGenerationParameters(domain, random));
		AsymmetricCipherKeyPair pair = generator.generateKeyPair();
		byte[] point = ((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false);
		System.arraycopy(point, 1, publicKey, 0, 64);
		System.arraycopy(BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD()), 0, privateKey, 0, 32);
		return OK;
	}

	private ECPublicKeyParameters publicKey(byte[] xy) {
		byte[] point = new byte[65];
		point[0] = 0x04;
		System.arraycopy(xy, 0, point, 1, 64);
		return new ECPublicKeyParameters(domain.getCurve().decodePoint(point), domain);
	}

	private ECPrivateKeyParameters privateKey(byte[] d) {
		return new ECPrivateKeyParameters(new BigInteger(1, d), domain);
	}

	/** e = SM3(Z || M), Z from the user ID (the standard default ID when none is given) and the public key. */
	public int NDK_AlgSM2GenE(int publicKeyLen, byte[] publicKey, int messageLen, byte[] message, byte[] id, byte[] e) {
		if (publicKey == null || publicKeyLen != 64 || message == null || messageLen > message.length || e == null || e.length < 32) {
			return ERR_PARA;
		}
		// the signer feeds Z and then the message to its SM3 digest, whose result is e
		SM3Digest sm3 = new SM3Digest();
		SM2Signer signer = new SM2Signer(sm3);
		try {
			signer.init(false, new ParametersWithID(publicKey(publicKey), id != null ? id : DEFAULT_ID));
		} catch (IllegalArgumentException ex) {
			return ERR_PARA;
		}
		signer.update(message, 0, messageLen);
		sm3.doFinal(e, 0);
		return OK;
	}

	/** Signs the 32-byte e (see {@link #NDK_AlgSM2GenE}); the signature is r || s. */
	public int NDK_AlgSM2Sign(byte[] privateKey, byte[] e, byte[] signature) {
		if (privateKey == null || privateKey.length != 32 || e == null || e.length != 32 || signature == null || signature.length < 64) {
			return ERR_PARA;
		}
		try {
			SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE, new GivenE());
			signer.init(true, new ParametersWithRandom(privateKey(privateKey), random));
			signer.update(e, 0, 32);
			System.arraycopy(signer.generateSignature(), 0, signature, 0, 64);
			return OK;
		} catch (Exception ex) {
			return ERR;
		}
	}

	public int NDK_AlgSM2Verify(byte[] signature, byte[] publicKey, byte[] e) {
		if (signature == null || signature.length != 64 || publicKey == null || publicKey.length != 64 || e == null || e.length != 32) {
			return ERR_PARA;
		}
		try {
			SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE, new GivenE());
			signer.init(false, publicKey(publicKey));
			signer.update(e, 0, 32);
			return signer.verifySignature(signature) ? OK : ERR;
		} catch (Exception ex) {
			return ERR;
		}
	}

	public int NDK_AlgSM2Encrypt(byte[] publicKey, byte[] message, int messageLen, byte[] out, int[] outLen) {
		if (publicKey == null || publicKey.length != 64 || message == null || messageLen > message.length
				|| out == null || outLen == null || out.length < messageLen + 96) {
			return ERR_PARA;
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(true, new ParametersWithRandom(publicKey(publicKey), random));
			byte[] cipher = engine.processBlock(message, 0, messageLen);
			// C1 leaves out the point's 0x04 prefix
			System.arraycopy(cipher, 1, out, 0, cipher.length - 1);
			outLen[0] = cipher.length - 1;
			return OK;
		} catch (Exception ex) {
			return ERR;
		}
	}

	public int NDK_AlgSM2Decrypt(byte[] privateKey, byte[] cipher, int cipherLen, byte[] out, int[] outLen) {
		if (privateKey == null || privateKey.length != 32 || cipher == null || cipherLen < 96 || cipherLen > cipher.length
				|| out == null || outLen == null || out.length < cipherLen - 96) {
			return ERR_PARA;
		}
		try {
			byte[] withPrefix = new byte[cipherLen + 1];
			withPrefix[0] = 0x04;
			System.arraycopy(cipher, 0, withPrefix, 1, cipherLen);
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(false, privateKey(privateKey));
			byte[] plain = engine.processBlock(withPrefix, 0, withPrefix.length);
			System.arraycopy(plain, 0, out, 0, plain.length);
			outLen[0] = plain.length;
			return OK;
		} catch (Exception ex) {
			return ERR;
		}
	}

	public int NDK_AlgSM4Compute(byte[] key, byte[] iv, int len, byte[] in, byte[] out, byte flag) {
		if (key == null || key.length != 16 || in == null || out == null || len < 0 || len % 16 != 0
				|| len > in.length || out.length < len || (iv != null && iv.length != 16)) {
			return ERR_PARA;
		}
		BufferedBlockCipher cipher = iv == null ? new BufferedBlockCipher(new SM4Engine())
				: new BufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()));
		cipher.init(flag == 1, iv == null ? new KeyParameter(key) : new ParametersWithIV(new KeyParameter(key), iv));
		try {
			int n = cipher.processBytes(in, 0, len, out, 0);
			cipher.doFinal(out, n);
			return OK;
		} catch (Exception ex) {
			return ERR;
		}
	}

	/**
	 * RSA recovery with a public key: the modulus as hex text, its length in bytes (the output's),
	 * the exponent and the input block; out = in ^ exponent mod modulus.
	 */
	public int NDK_AlgRSARecover(byte[] modulus, int modulusLen, byte[] exponent, byte[] in, byte[] out) {
		if (modulus == null || exponent == null || in == null || out == null || out.length < modulusLen) {
			return ERR_PARA;
		}
		BigInteger n;
		try {
			n = new BigInteger(new String(modulus).trim(), 16);
		} catch (NumberFormatException ex) {
			return ERR_PARA;
		}
		BigInteger x = new BigInteger(1, in);
		if (n.signum() <= 0 || x.compareTo(n) >= 0 || (n.bitLength() + 7) / 8 != modulusLen) {
			return ERR_PARA;
		}
		byte[] result = BigIntegers.asUnsignedByteArray(modulusLen, x.modPow(new BigInteger(1, exponent), n));
		System.arraycopy(result, 0, out, 0, modulusLen);
		return OK;
	}

	/**
	 * The signer's digest when e is already computed: the signer feeds it Z, then e, and takes as
	 * digest the last 32 bytes fed, which is e.
	 */
	private static final class GivenE implements Digest {
		private final ByteArrayOutputStream fed = new ByteArrayOutputStream();

		public String getAlgorithmName() {
			return "SM3";
		}

		public int getDigestSize() {
			return 32;
		}

		public void update(byte in) {
			fed.write(in);
		}

		public void update(byte[] in, int off, int len) {
			fed.write(in, off, len);
		}

		public int doFinal(byte[] out, int off) {
			byte[] all = fed.toByteArray();
			System.arraycopy(all, all.length - 32, out, off, 32);
			fed.reset();
			return 32;
		}

		public void reset() {
			fed.reset();
		}
	}
}
