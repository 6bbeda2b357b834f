package com.newland.mtypex.protocol;

/**
 * Side of a fixed-width field its value keeps; the other side takes the padding.
 */
public enum Alignment {
	LEFT, RIGHT
}
