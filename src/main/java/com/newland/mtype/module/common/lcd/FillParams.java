package com.newland.mtype.module.common.lcd;

/**
 * An area to fill: its position, size, how it is filled and the colour.
 */
public class FillParams {
	private final int x;
	private final int y;
	private final Point size;
	private final FilledType filledType;
	private final LcdColor color;

	public FillParams(int x, int y, Point size, FilledType filledType, LcdColor color) {
		this.x = x;
		this.y = y;
		this.size = size;
		this.filledType = filledType;
		this.color = color;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Point getSize() {
		return size;
	}

	public FilledType getFilledType() {
		return filledType;
	}

	public LcdColor getColor() {
		return color;
	}
}
