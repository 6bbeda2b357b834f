package com.newland.mtype.module.common.printer;

/**
 * Unit a paper feed is counted in.
 */
public enum ThrowType {
	BY_LINE, BY_PIXEL
}
