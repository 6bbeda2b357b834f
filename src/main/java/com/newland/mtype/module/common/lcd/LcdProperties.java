package com.newland.mtype.module.common.lcd;

/**
 * Size of the screen in dots and in text lines and columns.
 */
public class LcdProperties {
	private final int width;
	private final int height;
	private final int lines;
	private final int columns;

	public LcdProperties(int width, int height, int lines, int columns) {
		this.width = width;
		this.height = height;
		this.lines = lines;
		this.columns = columns;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getLines() {
		return lines;
	}

	public int getColumns() {
		return columns;
	}
}
