package com.newland.terminal;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the terminal's PIN pad: the main keys and working keys it holds (3DES), the PIN
 * the cardholder types next, and what it computes from them: key check values (the first four
 * bytes of the key's encryption of eight zero bytes), ISO 9564 format 0 PIN blocks, MACs (ANSI
 * X9.9, X9.19 and the UnionPay ECB MAC) and data encryption.
 */
public class StandInPinPad {
	public static final int PIN_KEY = 0;
	public static final int MAC_KEY = 1;
	public static final int DATA_KEY = 2;

	private final byte[][] mainKeys = new byte[256][];
	private final Map<String, byte[]> workingKeys = new HashMap<String, byte[]>();
	private String typedPin;

	/** The PIN the cardholder will type at the next PIN entry; null makes the entry a cancel. */
	public void typePin(String pin) {
		typedPin = pin;
	}

	String takeTypedPin() {
		String pin = typedPin;
		typedPin = null;
		return pin;
	}

	/** Drops every key, as a reset to the factory state does. */
	void clear() {
		java.util.Arrays.fill(mainKeys, null);
		workingKeys.clear();
	}

	byte[] mainKey(int index) {
		return mainKeys[index];
	}

	byte[] workingKey(int type, int index) {
		return workingKeys.get(type + "/" + index);
	}

	/** Loads a main key, decrypting it under the key-encryption main key when kekIndex >= 0. */
	byte[] loadMainKey(int index, byte[] keyData, int kekIndex) {
		byte[] key = kekIndex >= 0 ? tdes(mainKeys[kekIndex], keyData, false) : keyData.clone();
		mainKeys[index] = key;
		return checkValue(key);
	}

	/** Loads a working key sent encrypted under a main key; null when that main key is missing. */
	byte[] loadWorkingKey(int type, int mainKeyIndex, int index, byte[] keyData) {
		byte[] mk = mainKeys[mainKeyIndex];
		if (mk == null) {
			return null;
		}
		byte[] key = tdes(mk, keyData, false);
		workingKeys.put(type + "/" + index, key);
		return checkValue(key);
	}

	public static byte[] checkValue(byte[] key) {
		return Arrays.copyOf(tdes(key, new byte[8], true), 4);
	}

	/** ISO 9564-1 format 0 PIN block, encrypted with the key. */
	static byte[] pinBlock(byte[] key, String pin, String pan) {
		byte[] block = pinField(pin);
		if (pan != null && !pan.isEmpty()) {
			String digits = pan.substring(0, pan.length() - 1);
			digits = digits.length() > 12 ? digits.substring(digits.length() - 12) : digits;
			byte[] panField = hex(String.format("%16s", digits).replace(' ', '0'));
			for (int i = 0; i < 8; i++) {
				block[i] ^= panField[i];
			}
		}
		return tdes(key, block, true);
	}

	static byte[] pinField(String pin) {
		StringBuilder sb = new StringBuilder(String.format("0%X", pin.length())).append(pin);
		while (sb.length() < 16) {
			sb.append('F');
		}
		return hex(sb.toString());
	}

	/** MAC by algorithm: 0 ANSI X9.9, 1 ANSI X9.19, 2 UnionPay ECB. */
	static byte[] mac(int algorithm, byte[] key, byte[] data) {
		byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		switch (algorithm) {
			case 0:
				return Arrays.copyOfRange(cbc("DES", Arrays.copyOf(key, 8), padded), padded.length - 8, padded.length);
			case 1: {
				byte[] left = Arrays.copyOf(key, 8);
				byte[] right = Arrays.copyOfRange(key, 8, 16);
				byte[] last = Arrays.copyOfRange(cbc("DES", left, padded), padded.length - 8, padded.length);
				return des(left, des(right, last, false), true);
			}
			case 2: {
				byte[] x = new byte[8];
				for (int i = 0; i < padded.length; i += 8) {
					for (int j = 0; j < 8; j++) {
						x[j] ^= padded[i + j];
					}
				}
				byte[] h = hexString(x).getBytes();
				byte[] e = tdes(key, Arrays.copyOf(h, 8), true);
				for (int j = 0; j < 8; j++) {
					e[j] ^= h[8 + j];
				}
				e = tdes(key, e, true);
				return Arrays.copyOf(hexString(e).getBytes(), 8);
			}
			default:
				return null;
		}
	}

	/** Data encryption by the mode byte: 0x80 decrypts, low nibble 2 or 4 ECB, 0 or 3 CBC. */
	static byte[] crypt(byte[] key, int mode, byte[] data, byte[] iv) {
		boolean encrypt = (mode & 0x80) == 0;
		int blockMode = mode & 0x0F;
		try {
			SecretKeySpec spec = new SecretKeySpec(tripleLength(key), "DESede");
			Cipher c;
			if (blockMode == 2 || blockMode == 4) {
				c = Cipher.getInstance("DESede/ECB/NoPadding");
				c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
			} else {
				c = Cipher.getInstance("DESede/CBC/NoPadding");
				c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec,
						new IvParameterSpec(iv != null && iv.length == 8 ? iv : new byte[8]));
			}
			return c.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	static byte[] tdes(byte[] key, byte[] data, boolean encrypt) {
		return crypt(key, encrypt ? 0x02 : 0x82, data, null);
	}

	private static byte[] des(byte[] key, byte[] data, boolean encrypt) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/NoPadding");
			c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
			return c.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static byte[] cbc(String alg, byte[] key, byte[] data) {
		try {
			Cipher c = Cipher.getInstance(alg + "/CBC/NoPadding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(new byte[8]));
			return c.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static byte[] tripleLength(byte[] key) {
		if (key.length == 24) {
			return key;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(key, 0, 16);
		out.write(key, 0, 8);
		return out.toByteArray();
	}

	private static byte[] hex(String s) {
		byte[] r = new byte[s.length() / 2];
		for (int i = 0; i < r.length; i++) {
			r[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return r;
	}

	private static String hexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte v : b) {
			sb.append(String.format("%02X", v));
		}
		return sb.toString();
	}
}
