package com.newland.mtype.module.common.lcd;

/**
 * Size of the screen in dots and whether it shows colour.
 */
public class ScreenInfo {
	private final int width;
	private final int height;
	private final ScreenType screenType;

	public ScreenInfo(int width, int height, ScreenType screenType) {
		this.width = width;
		this.height = height;
		this.screenType = screenType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public ScreenType getScreenType() {
		return screenType;
	}
}
