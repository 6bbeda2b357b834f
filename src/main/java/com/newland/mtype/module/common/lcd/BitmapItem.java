package com.newland.mtype.module.common.lcd;

/**
 * A one-bit bitmap drawn at a position: rows of (width + 7) / 8 bytes, high bit leftmost.
 */
public class BitmapItem extends DrawItem {
	private final int width;
	private final int height;
	private final byte[] data;

	public BitmapItem(int x, int y, int width, int height, byte[] data) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.data = data;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte[] getData() {
		return data;
	}
}
