package com.newland.mtype.module.common.lcd;

/**
 * What the screen can do: colour, graphics, and how many items a menu may have.
 */
public class LcdCapability {
	private final boolean color;
	private final boolean graphics;
	private final int maxMenuItems;

	public LcdCapability(boolean color, boolean graphics, int maxMenuItems) {
		this.color = color;
		this.graphics = graphics;
		this.maxMenuItems = maxMenuItems;
	}

	public boolean isColor() {
		return color;
	}

	public boolean isGraphics() {
		return graphics;
	}

	public int getMaxMenuItems() {
		return maxMenuItems;
	}
}
