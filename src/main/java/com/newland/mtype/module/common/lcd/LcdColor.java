package com.newland.mtype.module.common.lcd;

/**
 * A screen colour in RGB565, sent as two bytes, high byte first.
 */
public class LcdColor {
	private final int rgb565;

	public LcdColor(byte[] bytes) {
		this.rgb565 = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
	}

	public LcdColor(int red, int green, int blue) {
		this.rgb565 = ((red >> 3) << 11) | ((green >> 2) << 5) | (blue >> 3);
	}

	public byte[] toBytes() {
		return new byte[]{(byte) (rgb565 >> 8), (byte) rgb565};
	}

	public int getRgb565() {
		return rgb565;
	}
}
