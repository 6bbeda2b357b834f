package com.newland.mtype.module.common.lcd;

/**
 * Something drawn on the screen at a position, in dots from the top left corner.
 */
public abstract class DrawItem {
	private final int x;
	private final int y;

	protected DrawItem(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
