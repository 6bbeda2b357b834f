package com.newland.mtype.util;

/**
 * Byte, hex and BCD conversions of the device layer.
 */
public class ByteUtils {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static int bytesToInt(byte[] bytes, int offset, int len, boolean bigEndian) {
		int v = 0;
		for (int i = 0; i < len; i++) {
			int b = bytes[offset + (bigEndian ? i : len - 1 - i)] & 0xff;
			v = (v << 8) | b;
		}
		return v;
	}

	public static byte[] intToBytes(int value, int len, boolean bigEndian) {
		byte[] out = new byte[len];
		for (int i = 0; i < len; i++) {
			byte b = (byte) (value >>> (8 * i));
			out[bigEndian ? len - 1 - i : i] = b;
		}
		return out;
	}

	public static String toHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
		}
		return sb.toString();
	}

	public static String bytesToHex(byte[] bytes) {
		return toHexString(bytes);
	}

	public static byte[] hexToBytes(String hex) {
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return out;
	}

	/**
	 * Reads {@code digits} BCD digits from {@code offset}; with an odd count the pad digit is the
	 * first one when {@code padLeft}, else the last one.
	 */
	public static String bcdToString(byte[] bytes, int offset, int digits, boolean padLeft) {
		String hex = toHexString(java.util.Arrays.copyOfRange(bytes, offset, offset + (digits + 1) / 2));
		if (hex.length() > digits) {
			hex = padLeft ? hex.substring(hex.length() - digits) : hex.substring(0, digits);
		}
		return hex;
	}

	public static byte[] stringToBcd(String digits, boolean padLeft) {
		return CodecUtils.toBcd(digits, padLeft);
	}

	/** Text of a value in the GBK charset the device uses; null for no value. */
	public static String toText(byte[] bytes) {
		return bytes == null ? null : new String(bytes, java.nio.charset.Charset.forName("GBK"));
	}

	public static byte[] stringToBytes(String text) {
		return text.getBytes(java.nio.charset.Charset.forName("GBK"));
	}

	/** Tags are kept as the int of their bytes (0x9F02), so a tag needs no change. */
	public static int normalizeTag(int tag) {
		return tag;
	}

	/** The value as a BCD number of the given count of digits. */
	public static byte[] intToBcd(int value, int digits, boolean padLeft) {
		return CodecUtils.toBcd(padLeft(String.valueOf(value), digits, '0'), padLeft);
	}

	public static String padLeft(String s, int length, char pad) {
		return CodecUtils.padLeft(s, length, pad);
	}

	/** The bytes as one line of Base64 text. */
	public static String encode(byte[] bytes) {
		return java.util.Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decode(String text) {
		return java.util.Base64.getDecoder().decode(text);
	}

	public static String padRight(String s, int length, char pad) {
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length) {
			sb.append(pad);
		}
		return sb.toString();
	}
}
