package com.newland.mtype.module.common.lcd;

/**
 * A rectangle drawn at a position, filled or as an outline.
 */
public class GraphicItem extends DrawItem {
	private final int width;
	private final int height;
	private final boolean filled;

	public GraphicItem(int x, int y, int width, int height, boolean filled) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.filled = filled;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isFilled() {
		return filled;
	}
}
