package com.newland.mtype.module.common.lcd;

/**
 * How a line is shown: normal or inverted.
 */
public enum DispType {
	NORMAL, REVERSE
}
