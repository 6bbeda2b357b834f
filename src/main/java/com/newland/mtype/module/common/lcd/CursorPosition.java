package com.newland.mtype.module.common.lcd;

/**
 * Where the text cursor is, in dots.
 */
public class CursorPosition extends Point {
	public CursorPosition(int x, int y) {
		super(x, y);
	}
}
