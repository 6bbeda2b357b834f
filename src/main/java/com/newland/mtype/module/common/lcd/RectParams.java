package com.newland.mtype.module.common.lcd;

/**
 * A rectangle to draw: its position, size and colour.
 */
public class RectParams {
	private final Point position;
	private final Point size;
	private final LcdColor color;

	public RectParams(Point position, Point size, LcdColor color) {
		this.position = position;
		this.size = size;
		this.color = color;
	}

	public Point getPosition() {
		return position;
	}

	public Point getSize() {
		return size;
	}

	public LcdColor getColor() {
		return color;
	}
}
