package com.newland.mtype.module.common.lcd;

/**
 * Text drawn at a position.
 */
public class TextItem extends DrawItem {
	private final String text;

	public TextItem(int x, int y, String text) {
		super(x, y);
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
