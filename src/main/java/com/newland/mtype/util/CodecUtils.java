package com.newland.mtype.util;

/**
 * Text and BCD helpers of the command layer.
 */
public class CodecUtils {
	public static String padLeft(String s, int length, char pad) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < length; i++) {
			sb.append(pad);
		}
		return sb.append(s).toString();
	}

	/**
	 * Packs decimal or hex digits two to a byte; an odd count gets a 0 on the left when
	 * {@code padLeft}, else on the right.
	 */
	public static byte[] toBcd(String digits, boolean padLeft) {
		if (digits.length() % 2 != 0) {
			digits = padLeft ? "0" + digits : digits + "0";
		}
		byte[] out = new byte[digits.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(digits.charAt(2 * i), 16);
			int lo = Character.digit(digits.charAt(2 * i + 1), 16);
			out[i] = (byte) ((hi << 4) | lo);
		}
		return out;
	}
}
