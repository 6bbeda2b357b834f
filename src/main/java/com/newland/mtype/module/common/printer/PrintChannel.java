package com.newland.mtype.module.common.printer;

/**
 * Printer a job goes to, coded by its ordinal.
 */
public enum PrintChannel {
	INTERNAL, EXTERNAL;

	public static PrintChannel defaultChannel() {
		return INTERNAL;
	}
}
