package com.newland.mtype.module.common.lcd;

/**
 * Size in dots of a Chinese character and of a Western character.
 */
public class FontInfo {
	private final int chineseCharWidth;
	private final int chineseCharHeight;
	private final int charWidth;
	private final int charHeight;

	public FontInfo(int chineseCharWidth, int chineseCharHeight, int charWidth, int charHeight) {
		this.chineseCharWidth = chineseCharWidth;
		this.chineseCharHeight = chineseCharHeight;
		this.charWidth = charWidth;
		this.charHeight = charHeight;
	}

	public int getChineseCharWidth() {
		return chineseCharWidth;
	}

	public int getChineseCharHeight() {
		return chineseCharHeight;
	}

	public int getCharWidth() {
		return charWidth;
	}

	public int getCharHeight() {
		return charHeight;
	}
}
