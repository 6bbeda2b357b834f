package com.newland.mtype.module.common.printer;

/**
 * State of the printer, coded by its ordinal.
 */
public enum PrinterStatus {
	NORMAL, BUSY, OUTOF_PAPER, HEAT_LIMITED
}
